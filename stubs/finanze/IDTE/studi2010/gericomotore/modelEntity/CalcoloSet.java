// Stand-in for the outside library's CalcoloSet, which no registry serves: it reads the study
// matrices from .ser files and writes the trace file.
package finanze.IDTE.studi2010.gericomotore.modelEntity;

import jalbelix.Matrice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * Lettura delle matrici dai file .ser e scrittura di file di testo.
 */
public class CalcoloSet {

	/** Nome del file da leggere: ogni punto prima dell'estensione separa le cartelle */
	private static String nomeFile = "";

	/** Ultima matrice letta */
	private static Matrice matrice = null;

	public static void setNomeFile(String nome) {
		nomeFile = nome;
	}

	/** Legge una matrice serializzata dal file impostato con setNomeFile */
	public static void leggiMatrici() throws IOException, ClassNotFoundException {
		int estensione = nomeFile.lastIndexOf('.');
		String percorso = nomeFile.substring(0, estensione).replace('.',
				File.separatorChar)
				+ nomeFile.substring(estensione);
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(
				percorso));
		try {
			matrice = (Matrice) in.readObject();
		} finally {
			in.close();
		}
	}

	public static Matrice getMatrice() {
		return matrice;
	}

	/** Scrive in ordine il testo degli elementi nel file indicato, sostituendolo */
	public static void scrivi(Vector righe, String nome) throws IOException {
		FileWriter out = new FileWriter(nome);
		try {
			for (int i = 0; i < righe.size(); i++)
				out.write(righe.elementAt(i).toString());
		} finally {
			out.close();
		}
	}

}
