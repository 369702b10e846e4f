// br.lorlero.socket5
