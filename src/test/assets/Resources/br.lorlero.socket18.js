// br.lorlero.socket18
