// Stand-in for the outside library's CodiciRegionali, which no registry serves.
package finanze.IDTE.studi2010.libreria.gerico;

import java.io.File;

/**
 * Riconosce gli studi le cui matrici sono salvate per regione.
 */
public class CodiciRegionali {

	/**
	 * Vero quando la cartella dello studio contiene una cartella il cui nome
	 * finisce con "_" seguito dal codice dello studio.
	 */
	public static boolean isCodiceStudioRegionale(String codice) {
		File[] cartelle = new File(codice).listFiles();
		if (cartelle == null)
			return false;
		for (int i = 0; i < cartelle.length; i++) {
			if (cartelle[i].isDirectory()
					&& cartelle[i].getName().endsWith("_" + codice))
				return true;
		}
		return false;
	}

}
