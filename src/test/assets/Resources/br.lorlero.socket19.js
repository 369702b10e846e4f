// br.lorlero.socket19
