// br.lorlero.socket1
