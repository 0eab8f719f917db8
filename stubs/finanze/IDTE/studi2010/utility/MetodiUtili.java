// Stand-in for the outside library's MetodiUtili, which no registry serves.
package finanze.IDTE.studi2010.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Metodi di utilità per log e formattazione.
 */
public class MetodiUtili {

	/** Stampa l'eccezione sullo standard error */
	public static void logEccezioni(Exception ex) {
		ex.printStackTrace();
	}

	/** Allinea il testo a destra con spazi fino alla lunghezza data */
	public String allineaDestra(String testo, int lunghezza) {
		StringBuffer risultato = new StringBuffer();
		for (int i = testo.length(); i < lunghezza; i++)
			risultato.append(' ');
		return risultato.append(testo).toString();
	}

	/** Inserisce un punto ogni tre cifre partendo da destra */
	public static String aggiungiPunti(String numero) {
		String segno = numero.startsWith("-") ? "-" : "";
		String cifre = numero.substring(segno.length());
		StringBuffer risultato = new StringBuffer(segno);
		for (int i = 0; i < cifre.length(); i++) {
			if (i > 0 && (cifre.length() - i) % 3 == 0)
				risultato.append('.');
			risultato.append(cifre.charAt(i));
		}
		return risultato.toString();
	}

	/** Data nel formato dd/MM/yyyy HH:mm:ss */
	public String dataAStringa(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(data);
	}

}
