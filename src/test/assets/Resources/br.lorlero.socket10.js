// br.lorlero.socket10
