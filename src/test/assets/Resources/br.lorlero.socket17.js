// br.lorlero.socket17
