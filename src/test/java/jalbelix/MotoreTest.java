/*
 * Tests Motore through its public methods: loading study files, discriminant analysis, revenue
 * estimates, the EtaP recalculation, the trace, listeners and the vector helpers. scriviStudio
 * writes 1x1 markers that show which file fed which matrix, and motoreDiEsempio builds a
 * two-cluster study from which the expected numbers are traced. Files are written and read
 * relative to the working directory, so tests share the SD12U folder, and calcolaStimaIRicavi
 * reads the trace.txt file left there.
 */
package jalbelix;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class MotoreTest {

	/**
	 * The first row's length sets the column count; a shorter later row leaves zeros and a longer
	 * one throws IndiceColonnaMatriceOutOfRange.
	 */
	static Matrice matrice(double[]... righe) throws MatriceException {
		Matrice m = new Matrice(righe.length, righe[0].length);
		for (int i = 0; i < righe.length; i++)
			for (int j = 0; j < righe[i].length; j++)
				m.setElementAt(i, j, righe[i][j]);
		return m;
	}

	static double[] riga(double... valori) {
		return valori;
	}

	/** Scrive in percorso + suffisso + ".ser" una matrice 1x1 che vale la posizione del suffisso, da 1 */
	static void scriviStudio(String percorso, String... suffissi) throws Exception {
		new File(percorso).getParentFile().mkdirs();
		for (int i = 0; i < suffissi.length; i++) {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
					percorso + suffissi[i] + ".ser"));
			// Marker i + 1: with PRINCIPALI, inv gets 1 and rms gets 2, and so on up to r2 with 8.
			out.writeObject(matrice(riga(i + 1)));
			out.close();
		}
	}

	/**
	 * The order fixes the markers 1 to 8 that verificaCaricamento expects; two each of m, c and r
	 * match two clusters.
	 */
	static final String[] PRINCIPALI = { "inv", "rms", "m1", "m2", "c1", "c2", "r1", "r2" };

	/**
	 * The positions match PRINCIPALI, so rmt must feed the RMSE, n the means, d the coefficients
	 * and s the regression matrices.
	 */
	static final String[] PROFESSIONALI = { "inv", "rmt", "n1", "n2", "d1", "d2", "s1", "s2" };

	static double valore(Object matrice) throws MatriceException {
		return ((Matrice) matrice).elementAt(0, 0);
	}

	/** Verifica che ogni matrice sia arrivata dal file del suffisso giusto */
	static void verificaCaricamento(Motore motore) throws MatriceException {
		assertEquals(1, valore(motore.getMatriceCovarianza()), 0);
		assertEquals(2, valore(motore.getMatriceRmse()), 0);
		assertEquals(3, valore(motore.getMatriciMedie().elementAt(0)), 0);
		assertEquals(4, valore(motore.getMatriciMedie().elementAt(1)), 0);
		assertEquals(5, valore(motore.getMatriciCoefficientiRegressione().elementAt(0)), 0);
		assertEquals(6, valore(motore.getMatriciCoefficientiRegressione().elementAt(1)), 0);
		assertEquals(7, valore(motore.getMatriciRegressione().elementAt(0)), 0);
		assertEquals(8, valore(motore.getMatriciRegressione().elementAt(1)), 0);
	}

	static Motore nuovoMotore(int numCluster) {
		Motore motore = new Motore();
		motore.setNumCluster(numCluster);
		return motore;
	}

	@Test
	public void caricaMatriciSceglieCartellaENomiDelloStudio() throws Exception {
		// Studio di un elenco annuale: codice in minuscolo nel nome del file
		scriviStudio("SD12U/sd12u", PRINCIPALI);
		Motore motore = nuovoMotore(2);
		motore.caricaMatrici("SD12U");
		verificaCaricamento(motore);

		// Studio fuori dagli elenchi: il codice mantiene le maiuscole date
		scriviStudio("Yy98y/Yy98y", PRINCIPALI);
		motore = nuovoMotore(2);
		motore.caricaMatrici("Yy98y", 2010);
		verificaCaricamento(motore);

		// Studio regionale: cartella della regione dentro quella dello studio
		scriviStudio("XX97X/R1_XX97X/XX97X", PRINCIPALI);
		motore = nuovoMotore(2);
		// The region is set before caricaMatrici, which then reads inside XX97X/R1_XX97X.
		motore.setCodiceRegione("R1");
		motore.caricaMatrici("XX97X");
		verificaCaricamento(motore);

		try {
			// With no files for ZZ00Z, loading fails with IOException rather than leaving the
			// matrices empty.
			nuovoMotore(2).caricaMatrici("ZZ00Z");
			fail();
		} catch (IOException atteso) {
		}
	}

	@Test
	public void caricaMatriciProfLeggeLeMatriciProfessionali() throws Exception {
		// Reuses the SD12U folder of the test above; only the inv file has the same name, and it
		// gets the same marker 1.
		scriviStudio("SD12U/sd12u", PROFESSIONALI);
		Motore motore = nuovoMotore(2);
		motore.caricaMatriciProf("SD12U");
		verificaCaricamento(motore);

		// Fuori dagli elenchi il codice è comunque in minuscolo nel nome del file
		scriviStudio("Yy97y/yy97y", PROFESSIONALI);
		motore = nuovoMotore(2);
		motore.caricaMatriciProf("Yy97y", 2010);
		verificaCaricamento(motore);
	}

	/**
	 * Due cluster con numeratori 2 e 4. Cluster 1: ricavo puntuale 5000, c R c' = 0.25, RMSE 1000;
	 * cluster 2: ricavo puntuale 2000, c R c' = 1, RMSE 500.
	 */
	static Motore motoreDiEsempio(int precisione) throws MatriceException {
		// Variables (10, 1) give point revenues 490·10 + 100·1 = 5000 and 300·10 − 1000·1 = 2000,
		// and c R c' = 100·0.0025 = 0.25 and 100·0.01 = 1.
		Motore motore = new Motore(precisione);
		motore.setMatriceCovarianza(matrice(riga(1, 0), riga(0, 1)));
		motore.setMatriceInput(matrice(riga(0, 0)));
		motore.setMatriciMedie(new Vector(Arrays.asList(matrice(riga(1, 1)), matrice(riga(2, 0)))));
		motore.setMatriciCoefficientiRegressione(new Vector(Arrays.asList(
				matrice(riga(490, 100)), matrice(riga(300, -1000)))));
		motore.setMatriciRegressione(new Vector(Arrays.asList(
				matrice(riga(0.0025, 0), riga(0, 0)), matrice(riga(0.01, 0), riga(0, 0)))));
		motore.setMatriceRmse(matrice(riga(1000, 500)));
		motore.setMatriceVariabiliRegressione(matrice(riga(10, 1)));
		return motore;
	}

	@Test
	public void analisiDiscriminanteDaLeProbabilitaDeiCluster() throws Exception {
		Motore motore = motoreDiEsempio(3);
		// Returns one Double per cluster and also fills spiegazioni and vettoreCluster, whose
		// minimum and point revenue stay null until calcola.
		Vector probabilita = motore.calcolaAnalisiDiscriminante();
		assertEquals(0.731, ((Double) probabilita.elementAt(0)).doubleValue(), 0.0005);
		assertEquals(0.269, ((Double) probabilita.elementAt(1)).doubleValue(), 0.0005);
		assertEquals(Arrays.asList("Cluster N.  1 Probabilita'  73.1",
				"Cluster N.  2 Probabilita'  26.9"), motore.getEsito().getSpiegazioni());
		assertArrayEquals(new String[] { "2", "26.9", null, null },
				(String[]) motore.getEsito().getVettoreCluster().elementAt(1));

		// Precision 2 rounds the probability to 0.73 before it is shown as a percentage, hence
		// 73.0 instead of 73.1.
		motore = motoreDiEsempio(2);
		motore.calcolaAnalisiDiscriminante();
		assertEquals("Cluster N.  1 Probabilita'  73.0", motore.getEsito().getSpiegazioni().elementAt(0));

		// With no matrices set, the analysis returns an empty vector instead of throwing.
		assertTrue(new Motore().calcolaAnalisiDiscriminante().isEmpty());
	}

	@Test(expected = MatriceException.class)
	public void analisiDiscriminanteRifiutaInputDiAltraLarghezza() throws Exception {
		Motore motore = motoreDiEsempio(3);
		motore.setMatriceInput(matrice(riga(0, 0, 0)));
		motore.calcolaAnalisiDiscriminante();
	}

	@Test
	public void calcolaStimaIRicavi() throws Exception {
		Motore motore = motoreDiEsempio(3);
		// Decimals are dropped and a dot is added every three digits, so 1234567.4 prints as
		// 1.234.567.
		motore.getEsito().setRicavoDichiarato(1234567.4);
		motore.calcola();
		Esito esito = motore.getEsito();
		// The probabilities weight the point revenues: 0.7311·5000 + 0.2689·2000 ≈ 3655.3 + 537.8
		// = 4193.1, kept as the long 4193.
		assertEquals(4193, esito.getRicavoAtteso());
		// 5000 - 0.5 x 1.96 x 1000 = 4020 e 2000 - 1 x 1.96 x 500 = 1020, pesati
		assertEquals(3213, esito.getRicavoMinimo());
		assertEquals(Arrays.asList(
				"Cluster N.  1 Probabilita'  73.1 Ricavo Puntuale 5.000 Ricavo Minimo 4.020",
				"Cluster N.  2 Probabilita'  26.9 Ricavo Puntuale 2.000 Ricavo Minimo 1.020",
				"Ricavo atteso: 4.193", "Ricavo minimo: 3.213", "Ricavo dichiarato: 1.234.567",
				"", "VARIABILI DI REGRESSIONE: ", 10.0, 1.0), esito.getSpiegazioni());
		// The minimum revenue comes before the point revenue in each cluster row.
		assertArrayEquals(new String[] { "1", "73.1", "4020", "5000" },
				(String[]) esito.getVettoreCluster().elementAt(0));

		StringBuffer trace = new StringBuffer();
		for (Object riga : motore.getVettoreTrace())
			trace.append(riga);
		// Expects calcola to have written trace.txt in the working directory, holding exactly the
		// trace lines joined in order.
		assertEquals(trace.toString(), new String(Files.readAllBytes(Paths.get("trace.txt"))));
	}

	@Test
	public void calcolaLeggeLaRmseAncheInColonna() throws Exception {
		Motore motore = motoreDiEsempio(3);
		// An RMSE given as a 2x1 column gives the same minimum, and afterwards getMatriceRmse
		// holds a single row.
		motore.setMatriceRmse(matrice(riga(1000), riga(500)));
		motore.calcola();
		assertEquals(3213, motore.getEsito().getRicavoMinimo());
		assertEquals(1, motore.getMatriceRmse().righe);
	}

	@Test(expected = DimensioniVettoreNonCongruentiException.class)
	public void calcolaRifiutaRmseDiMenoCluster() throws Exception {
		Motore motore = motoreDiEsempio(3);
		// One RMSE value for two clusters fails as a vector-length mismatch, not as a
		// MatriceException.
		motore.setMatriceRmse(matrice(riga(1000)));
		motore.calcola();
	}

	@Test
	public void calcolaEtaPRicalcolaIClusterNegativi() throws Exception {
		Motore motore = motoreDiEsempio(3);
		// calcola must run first, because calcolaEtaP reuses its probabilities and the point
		// revenue of clusters it does not recalculate.
		motore.calcola();
		// Cluster 1: EtaP 100, tiene il ricavo puntuale 5000 di calcola (non 4900 ricalcolato);
		// cluster 2: EtaP -1000, ricalcolato su (10, 1) - (0, 1): 3000
		motore.setMatriceVariabiliRegressioneEtaP(matrice(riga(0, 1)));
		motore.calcolaEtaP();
		// 0.7311·5000 + 0.2689·3000 ≈ 4462.1.
		assertEquals(4462, motore.getEsito().getRicavoAtteso());
		// 4020 e 3000 - 980 = 2020, pesati
		assertEquals(3482, motore.getEsito().getRicavoMinimo());
		// calcola left nine lines: two cluster lines, three totals, the blank line, the header and
		// two variables. The EtaP totals therefore start at index 9, and the declared revenue is 0
		// because it was never set.
		assertEquals(Arrays.asList("Ricavo atteso: 4.462", "Ricavo minimo: 3.482", "Ricavo dichiarato: 0",
				"", "VARIABILI DI REGRESSIONE: ", 10.0, 1.0), motore.getEsito().getSpiegazioni().subList(9, 16));
	}

	@Test
	public void traceSegueIlLivello() throws Exception {
		Motore motore = motoreDiEsempio(3);
		// Level 0 keeps only the start and end lines of calcola.
		motore.setLivelloTrace(0);
		motore.calcola();
		Vector trace = motore.getVettoreTrace();
		assertEquals(2, trace.size());
		// Each trace line starts with a dd/MM/yyyy HH:mm:ss timestamp and ends with a line break.
		assertTrue(((String) trace.elementAt(0))
				.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\\[Inizio Calcola\\]\\R"));
		assertTrue(((String) trace.elementAt(1)).contains("[Fine Calcola]"));

		motore = motoreDiEsempio(3);
		// The default level adds a line for each step, including the per-cluster minimums 4020 and
		// 1020.
		motore.calcola();
		String tutta = motore.getVettoreTrace().toString();
		assertTrue(tutta.contains("[Inizio CalcolaAnalisiDiscriminante]"));
		assertTrue(tutta.contains("[Fine CalcolaEsponenziale, Risultato, 4.0]"));
		assertTrue(tutta.contains("[Cluster N., 1, Numeratore, 1.0, Probabilita', 0.73"));
		assertTrue(tutta.contains("[Fine CalcolaRicavoMinimo, Ricavo minimo, [4020.0, 1020.0]]"));
	}

	@Test
	public void ascoltatoriSentonoICambiFinoAllaRimozione() {
		Motore motore = new Motore();
		final Vector eventi = new Vector();
		PropertyChangeListener ascoltatore = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				eventi.addElement(e.getPropertyName() + "=" + e.getNewValue());
			}
		};
		motore.addPropertyChangeListener(ascoltatore);
		motore.setNumCluster(3);
		// Only the change made while the listener is registered reaches it; the second set goes
		// unseen.
		motore.removePropertyChangeListener(ascoltatore);
		motore.setNumCluster(4);
		assertEquals(Arrays.asList("numCluster=3"), eventi);
	}

	@Test
	public void conversioniEProdottoTraVettori() throws Exception {
		Vector v = Motore.matrix2vector(matrice(riga(1.5, 2.5)));
		assertEquals(Arrays.asList(1.5, 2.5), v);
		Matrice m = Motore.vector2matrix(v);
		assertEquals(1, m.righe);
		assertEquals(2, m.colonne);
		assertEquals(2.5, m.elementAt(0, 1), 0);
		// Dot product 1.5·2 + 2.5·4 = 3 + 10 = 13.
		assertEquals(13, new Motore().moltiplicaVector(v, new Vector(Arrays.asList(2.0, 4.0))), 0);
	}

	@Test
	public void conversioniEProdottoRifiutanoDimensioniErrate() throws Exception {
		try {
			// A 2x1 column is rejected: only a single row converts to a Vector.
			Motore.matrix2vector(matrice(riga(1), riga(2)));
			fail();
		} catch (DimensioneMatriceErrataException atteso) {
		}
		try {
			// The lengths 1 and 0 differ, so the product throws instead of returning 0.
			new Motore().moltiplicaVector(new Vector(Arrays.asList(1.0)), new Vector());
			fail();
		} catch (DimensioniVettoreNonCongruentiException atteso) {
		}
	}

}
