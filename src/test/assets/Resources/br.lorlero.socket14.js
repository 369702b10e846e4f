// br.lorlero.socket14
