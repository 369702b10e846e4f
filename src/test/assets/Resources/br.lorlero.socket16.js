// br.lorlero.socket16
