// br.lorlero.socket04
