// br.lorlero.socket15
