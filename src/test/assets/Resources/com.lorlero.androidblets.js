// com.lorlero.androidblets
