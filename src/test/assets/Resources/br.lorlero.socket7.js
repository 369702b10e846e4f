// br.lorlero.socket7
