// com.jalrarix.lorlero
