// br.lorlero.socket11
