// br.lorlero.socket3
