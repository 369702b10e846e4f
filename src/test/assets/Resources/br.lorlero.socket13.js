// br.lorlero.socket13
