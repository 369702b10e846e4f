// br.lorlero.socket12
