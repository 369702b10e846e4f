// br.lorlero.socket02
