// br.lorlero.socket8
