/*
 * Writes an invented two-cluster study to disk and runs Motore on it. scrivi serializes each
 * matrix into XX99X under the same suffixes that MotoreTest lists as PRINCIPALI, and caricaMatrici
 * reads them back. calcola then estimates the revenues against the declared 3500, and stampa
 * prints the explanation lines. The EtaP variables are then set on the same engine, and
 * calcolaEtaP reuses calcola's results, so calcola must come first.
 */
import jalbelix.Matrice;
import jalbelix.Motore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Esempio d'uso: scrive uno studio inventato di due cluster, stima i ricavi e
 * stampa le spiegazioni, poi ripete il calcolo EtaP.
 */
public class Esempio {

	public static void main(String[] args) throws Exception {
		// FileOutputStream does not create folders, so this must run before any scrivi.
		new File("XX99X").mkdirs();
		scrivi("inv", riga(1, 0), riga(0, 1));
		scrivi("rms", riga(1000, 500));
		scrivi("m1", riga(1, 1));
		scrivi("m2", riga(2, 0));
		scrivi("c1", riga(500, 0));
		scrivi("c2", riga(300, -1000));
		scrivi("r1", riga(0.0025, 0), riga(0, 0));
		scrivi("r2", riga(0.01, 0), riga(0, 0));

		Motore motore = new Motore();
		motore.setNumCluster(2);
		motore.caricaMatrici("XX99X");
		motore.setMatriceInput(matrice(riga(0, 0)));
		motore.setMatriceVariabiliRegressione(matrice(riga(10, 1)));
		motore.getEsito().setRicavoDichiarato(3500);
		motore.calcola();
		stampa(motore);

		motore.setMatriceVariabiliRegressioneEtaP(matrice(riga(0, 1)));
		motore.calcolaEtaP();
		System.out.println();
		stampa(motore);
	}

	static void stampa(Motore motore) {
		// Lines accumulate rather than being replaced, so the second print shows calcola's lines
		// again before the EtaP totals.
		for (Object riga : motore.getEsito().getSpiegazioni())
			System.out.println(riga);
	}

	static double[] riga(double... valori) {
		return valori;
	}

	/**
	 * The first row's length sets the column count, so at least one row is needed; a shorter later
	 * row leaves zeros and a longer one throws IndiceColonnaMatriceOutOfRange.
	 */
	static Matrice matrice(double[]... righe) throws Exception {
		Matrice m = new Matrice(righe.length, righe[0].length);
		for (int i = 0; i < righe.length; i++)
			for (int j = 0; j < righe[i].length; j++)
				m.setElementAt(i, j, righe[i][j]);
		return m;
	}

	static void scrivi(String nome, double[]... righe) throws Exception {
		try (ObjectOutputStream out = new ObjectOutputStream(
				new FileOutputStream("XX99X/XX99X" + nome + ".ser"))) {
			out.writeObject(matrice(righe));
		}
	}

}
