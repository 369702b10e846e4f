// br.lorlero.socket6
