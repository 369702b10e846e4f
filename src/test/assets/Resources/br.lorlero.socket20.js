// br.lorlero.socket20
