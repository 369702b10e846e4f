// br.lorlero.socket9
