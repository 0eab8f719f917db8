/*
 * Computes, for one input row, the probability of belonging to each cluster and the expected and
 * minimum revenue, storing the results in an Esito and keeping a timestamped trace. Callers set
 * the cluster count, and the region code for regional study codes. They then load the matrices
 * with caricaMatrici or caricaMatriciProf, set the input and regression-variable rows, and call
 * calcola. calcolaEtaP reuses the probabilities and point revenues saved by the last calcola.
 * Every step edits per-cluster explanation lines by index, so the steps must run in calcola's
 * order.
 */
package jalbelix;

import finanze.IDTE.studi2010.gericomotore.modelEntity.CalcoloSet;
import finanze.IDTE.studi2010.libreria.gerico.CodiciRegionali;
import finanze.IDTE.studi2010.utility.IConst;
import finanze.IDTE.studi2010.utility.MetodiUtili;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Classe principale del motore di analisi degli studi di settore.
 */
public class Motore implements Serializable {

	/** Probabilità di appartenere a un dato cluster, riusata dal calcolo EtaP */
	private Vector probabilitaEtaP = new Vector();
	/** Ricavo puntuale riusato dal calcolo EtaP */
	private Vector ricavoPuntualeEtaP = new Vector();
	/** Intervalli di confidenza */
	private Vector intervalloConfidenzaEtaP = new Vector();
	
	/** Property change listener */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(
			this);

	/** Valore di stato di percentuale di esecuzione */
	int fieldPercentualeEsecuzione = 0;

	/** ** Definizioni relative alla trace */


	int fieldLivelloTrace = 9;

	private final boolean TRACE_ENABLED = true;

	/**
	 * Trace thresholds: a method writes a trace line only when getLivelloTrace() is strictly
	 * greater than one of the values 0, 1, 2 or 8 built from these constants. The default level of
	 * 9 passes every check. A level of 0 or lower leaves only the start and end lines that calcola
	 * and calcolaEtaP write regardless of the level.
	 */
	public final int TRACE_NO = 0;

	/**
	 * Used as a multiplier. TRACE_CALLS * 2 gates the traces of the revenue steps, and TRACE_CALLS
	 * * 8 gates the per-cluster numeric dumps. For example, with a level of 5 the revenue steps
	 * are traced because 5 > 2, but the dumps are skipped because 5 is not greater than 8.
	 */
	public final int TRACE_CALLS = 1;

	public final int TRACE_DUMP = 2;

	public final int TRACE_TIME = 10;

	/** Proprietà relative alle matrici principali */
	Matrice fieldMatriceCovarianza = null;

	/**
	 * One mean row matrix per cluster, in cluster order. Its size fixes how many clusters the
	 * discriminant step scores. Each element must have the same shape as the input matrix, because
	 * calcolaEsponenziale subtracts it from the input.
	 */
	Vector fieldMatriciMedie = null;

	/**
	 * The one-row input that is compared with each cluster mean. Its column count is also reported
	 * in the denominator dump of the discriminant step.
	 */
	Matrice fieldMatriceInput = null;
	
	
	/** ** Parametri relativi alla TRACE */


	Vector fieldParametriTrace = null;

	/** PROPRIETA' RELATIVE AI COEFFICIENTI DI REGRESSIONE */
	Vector fieldMatriciCoefficientiRegressione = null;

	/** Proprietà relative alle matrici RMSE */
	Matrice fieldMatriceRmse = null;

	/**
	 * Proprietà relativa alla matrice delle variabili di regressione
	 */
	Matrice fieldMatriceVariabiliRegressione = null;

	/**
	 * One square matrix per cluster, indexed like the other per-cluster vectors.
	 * calcolaRicavoMinimo multiplies it on both sides by the regression-variable row to get that
	 * cluster's variance term.
	 */
	Vector fieldMatriciRegressione = null;


	/**
	 * Created lazily by getEsito. The calculation methods read its explanation lines and cluster
	 * rows back and rewrite them in place by cluster index. Replacing it with setEsito between the
	 * steps of calcola would therefore remove the per-cluster entries that the later steps expect
	 * to find.
	 */
	Esito fieldEsito = null;

	/** Numero di cluster attivi sullo specifico studio */
	int fieldNumCluster = 0;

	/** Percorso del file oggetto In caricamento */
	String fieldPercorsoFile = "";

	/**
	 * Accumulates one string per scriviTrace call. calcola and calcolaEtaP write the whole vector
	 * to a file at the end. That file therefore contains every line gathered since the vector was
	 * created or last replaced with setVettoreTrace.
	 */
	private Vector fieldVettoreTrace = new Vector();

	
	/**
	 * The alternative regression-variable row, read only on the EtaP path. It must have the same
	 * shape as the regular regression-variable row, because calcolaRicaviStimatiEtaP subtracts one
	 * from the other when it recomputes negative values.
	 */
	Matrice fieldMatriceVariabiliRegressioneEtaP = null;
	/**
	 * The number of decimal digits used when a cluster probability is rounded for display. For
	 * values of 2 or more, the shown figure is a percentage with this many digits minus two after
	 * the point. With 3, 0.12345 is shown as 12.3; with 4, it is shown as 12.35.
	 */
	private int precisioneClusterProb = 3;

	
	/**
	 * Read only by the fallback branch of caricaMatrici, and only when CodiciRegionali reports the
	 * study code as regional. There it becomes part of the file-name prefix, so setCodiceRegione
	 * must be called before loading such a code.
	 */
	private String codiceRegione = "";


	
	
	/** Costruttore con la precisione delle probabilità di cluster come parametro */
	public Motore(int parametroPrecisione) {
		// Sets the digits that calcolaAnalisiDiscriminante uses to round each probability for the
		// text lines and cluster rows. The probability vector it returns, which weights the
		// revenues, keeps the unrounded values and is not affected by this setting.
		precisioneClusterProb = parametroPrecisione;

	}

	/** Costruttore */
	public Motore() {

		// Three digits is the same value the field initializer already gives, so probabilities are
		// shown as percentages with one decimal.
		precisioneClusterProb = 3;

	}


	/**
	 * Registra un listener che riceverà la notifica ogni qual volta cambia
	 * una delle proprietà del bean.
	 * 
	 * @param l
	 *            java.beans.PropertyChangeListener
	 */
	public synchronized void addPropertyChangeListener(
			PropertyChangeListener l) {
		// Registered listeners receive the events fired by every set method except
		// setVettoreTrace, which fires none.
		propertyChange.addPropertyChangeListener(l);
	}

	/**
	 * Esegue l'analisi discriminante e il calcolo dei ricavi stimati.
	 */
	public void calcola() throws MatriceException, IOException,
			VettoreException {

		// Replaced by the result of the discriminant step. The same vector is also kept in
		// probabilitaEtaP, so a later calcolaEtaP can weight its revenues without redoing the
		// analysis.
		Vector probabilita = new Vector();

		// All trace points share this single parameter vector, so each one clears it before adding
		// its own items. These start and end lines are written whatever the trace level is.
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio Calcola");

		try {

			// scriviTrace already logs its own failures, and this extra guard keeps any remaining
			// trace problem from stopping the calculation.
			scriviTrace();

		} catch (Exception ex) {

			MetodiUtili.logEccezioni(ex);
		}

		try {
			// Must run first. It builds the Esito explanation lines and cluster rows, one per
			// cluster, which the revenue steps then extend by index.
			probabilita = calcolaAnalisiDiscriminante();
			// Stored by reference, so calcolaEtaP later reads the very vector instance that the
			// revenue step receives here.
			probabilitaEtaP=probabilita;
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			// Each caught failure is logged and then replaced by a new exception of the same type
			// with no message or cause. Callers therefore see only the exception type.
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		try {
			// Uses the same probability vector to weight the per-cluster point revenues and
			// minimum revenues. The results become the expected and minimum revenue stored in the
			// Esito.
			calcolaRicaviStimati(probabilita);
		} catch (DimensioniVettoreNonCongruentiException dimcno) {
			MetodiUtili.logEccezioni(dimcno);
			throw new DimensioniVettoreNonCongruentiException();
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine Calcola");

		try {
			scriviTrace();
			// Writes the whole accumulated trace vector, including lines from earlier runs, to
			// trace.txt through the static CalcoloSet writer. A failure to write is only logged,
			// so the results already stored in the Esito stay valid.
			CalcoloSet.scrivi(getVettoreTrace(), "trace.txt");
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}

	}

	/**
	 * Metodo che calcola l'analisi Discriminante relativo allo studio di
	 * settore. Ritorna un vettore delle probabilità di appartenere a ciascuno
	 * dei cluster
	 * 
	 * @return Vector - Vettore delle probabilità di appartenere a ciascuno dei
	 *         vari cluster
	 */
	public Vector calcolaAnalisiDiscriminante() throws MatriceException,
			IOException {


		// The cluster count comes from the number of loaded mean matrices, not from getNumCluster.
		// The later steps index the explanation lines built here by cluster, so the RMSE matrix
		// and the per-cluster coefficient and regression vectors must describe the same clusters
		// in the same order.
		int numeroCluster = getMatriciMedie().size();
		double[] numeratori = new double[numeroCluster];
		Vector probabilita = new Vector();
		double sommaProb = 0;
		double sum = 0;
		// The start and end traces of this step appear at any level above 0.
		if (getLivelloTrace() > TRACE_NO) {
			getParametriTrace().removeAllElements();
			getParametriTrace().addElement("Inizio CalcolaAnalisiDiscriminante");
			try {
				scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		double appo = 0;
		// Starts at a very large value, so the first comparison in the minimum search replaces it.
		// After that loop it holds the smallest distance. With no clusters it is never used,
		// because the following loops do not run.
		double appo1 = 1.7969E308;
		double appo2 = 0;
		try {
			//Calcola tutti i numeratori delle probabilita
			for (int t = 0; t < numeroCluster; t++) {
				// Each numerator starts as the quadratic form of the input's distance from that
				// cluster's mean, as returned by calcolaEsponenziale. A smaller value means the
				// input is closer to that cluster.
				double n = calcolaEsponenziale((Matrice) getMatriciMedie()
						.elementAt(t));
				numeratori[t] = n;
			}

			// Finds the smallest distance among all clusters. It is needed to shift the distances
			// before exponentiating.
			for (int t = 0; t < numeroCluster; t++) {
				appo = numeratori[t];
				if (appo < appo1)
					appo1 = appo;
			}
			// Subtracting the minimum from every distance leaves the ratios between the later
			// exponentials unchanged, because the common factor cancels in the division. It also
			// makes the closest cluster's exponential exactly 1, so the sum cannot underflow to
			// zero even when all distances are large.
			for (int t = 0; t < numeroCluster; t++) {
				appo2 = numeratori[t] - appo1;
				numeratori[t] = appo2;
			}

			// Calcola tutte le esponenziali
			for (int t = 0; t < numeroCluster; t++) {
				// Example with two clusters at distances 4 and 6: after the shift they are 0 and
				// 2. The exponentials of −0.5 times these are 1 and about 0.3679, so the sum is
				// about 1.3679. The probabilities then become about 0.731 and 0.269.
				numeratori[t] = Math.exp(numeratori[t] * -0.5);
				sum += numeratori[t];
			}
			// Dump Denominatore
			if (getLivelloTrace() > TRACE_CALLS * 8) {
				this.getParametriTrace().removeAllElements();
				this.getParametriTrace().addElement("Denominatore ");
				this.getParametriTrace().addElement(new Double(sum));
				this.getParametriTrace().addElement("Numero cluster");
				this.getParametriTrace().addElement(
						new Integer(numeroCluster));
				this.getParametriTrace().addElement("Numero variabili");
				this.getParametriTrace().addElement(
						new Integer(getMatriceInput().colonne));
				try {
					scriviTrace();
				} catch (Exception ex) {
					MetodiUtili.logEccezioni(ex);
				}
			}

			// spieg collects one text line per cluster, and vclu one four-slot String array per
			// cluster. Here slot 0 gets the cluster number and slot 1 the rounded probability.
			// calcolaRicavoMinimo later fills slot 2, and the point-revenue methods fill slot 3.
			Vector spieg = new Vector();
			Vector vclu = new Vector();
			String[] vclu1 = new String[4];

			// Calcolo delle probabilita
			MetodiUtili metodiutili = new MetodiUtili();
			for (int t = 0; t < numeroCluster; t++) {
				// The stored probability is the unrounded ratio, so the revenue weighting uses
				// full precision. Only the text line and the cluster row get the rounded figure.
				probabilita.addElement(new Double(numeratori[t] / sum));
				// sommaProb is only reported in the final trace. Because every numerator is
				// divided by the same sum, it equals 1 up to floating-point rounding.
				sommaProb+= numeratori[t] / sum;
				Double pb1 = (Double) probabilita.elementAt(t);
				// Arrotondamento alla precisione richiesta
				double pb2 = pb1.doubleValue() * Math.pow(10,
						this.precisioneClusterProb);
				// Scales by 10 to the precision and rounds to a whole number. With precision 3,
				// the value 0.12345 becomes 123.45 and then 123. Math.round resolves exact ties
				// upward.
				long pb = Math.round(pb2);
				Long pb3 = new Long(pb);
				// Dividing by 10 times 10 to the power (precision − 3) turns the count into a
				// percentage. For precision 3, 123 / 10 gives 12.3; for precision 4, 1235 / 100
				// gives 12.35.
				pb2 = pb3.doubleValue()
						/ (10 * Math.pow(10, this.precisioneClusterProb - 3));
				// The cluster number and the rounded probability pass through allineaDestra with
				// lengths 2 and 5. The revenue methods later append their figures to this same
				// string, looking it up by cluster index.
				spieg.addElement("Cluster N. "
						+ metodiutili.allineaDestra(new Integer(t + 1)
								.toString(), 2) + " Probabilita' "
						+ metodiutili.allineaDestra(new Double(pb2).toString(),
								5));
				
				// A fresh array is needed for each cluster, because vclu stores references.
				// Reusing one array would make every row show the last cluster's values.
				vclu1 =new String[4];
				vclu1[0]=new Integer(t + 1).toString();
				vclu1[1]=new Double(pb2).toString();
				vclu.addElement(vclu1);
				// Dump Probabilita cluster
				if (getLivelloTrace() > TRACE_CALLS * 8) {
					this.getParametriTrace().removeAllElements();
					this.getParametriTrace().addElement("Cluster N.");
					this.getParametriTrace().addElement(new Integer(t + 1));
					this.getParametriTrace().addElement("Numeratore");
					this.getParametriTrace().addElement(
							new Double(numeratori[t]));
					this.getParametriTrace().addElement("Probabilita'");
					this.getParametriTrace().addElement(
							probabilita.elementAt(t));
					try {
						scriviTrace();
					} catch (Exception ex) {
						MetodiUtili.logEccezioni(ex);
					}
				}

			}
			// Hands these new vectors to the Esito. The revenue steps read them back with
			// getSpiegazioni and getVettoreCluster and expect cluster t at index t.
			getEsito().setSpiegazioni(spieg);
			getEsito().setVettoreCluster(vclu);
			// Both exits of this block return the same vector. The try only keeps a trace failure
			// from escaping after the probabilities are already complete.
			if (getLivelloTrace() > TRACE_NO) {
				this.getParametriTrace().removeAllElements();
				this.getParametriTrace().addElement("Fine CalcolaAnalisiDiscriminante");
				this.getParametriTrace().addElement("Somma Probabilita'");
				this.getParametriTrace().addElement(
						new Double(sommaProb));
				this.getParametriTrace().addElement("Probabilita'");
				this.getParametriTrace().addElement(
						probabilita.toString());
				try {
					scriviTrace();
					return (probabilita);
				} catch (Exception ex) {
					MetodiUtili.logEccezioni(ex);
					return (probabilita);
				}
				
			}
			
			
			// Reached when the level is 0 or lower, so the end-of-step trace is skipped.
			return (probabilita);
			
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

	}

	/**
	 * Metodo che dato il vettore delle medie (relativo al cluster in esame)
	 * calcola il rapporto esponenziale relativo a quel cluster.
	 * 
	 * @param media
	 *            - Matrice relativa alle medie di un dato cluster
	 * @return double
	 */
	private double calcolaEsponenziale(Matrice media) throws MatriceException,
			IOException {

		double risultato = 0;
		// This per-cluster trace runs at level 2 or higher. It adds a start and an end line for
		// every cluster scored.
		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Inizio CalcolaEsponenziale");

			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		try {
			// The row difference between the input and the cluster mean. Both are expected to be
			// single rows with matching column counts, so that the product below is 1 by 1.
			Matrice xmt = getMatriceInput().sottrai(media);
			Matrice xmt_t = xmt.trasposta();

			// Computes the quadratic form d M dᵀ, where M is the matrix held in the covariance
			// property. For a 1×k difference and a k×k matrix the result is 1×1. Example with k =
			// 1, difference 2 and matrix value 0.5: 2 × 0.5 × 2 = 2.
			Matrice r = xmt.moltiplica(getMatriceCovarianza()).moltiplica(
					xmt_t);

			// Only the single cell is kept. calcolaAnalisiDiscriminante shifts it by the smallest
			// distance and multiplies it by −0.5 before exponentiating.
			risultato = r.elementAt(0, 0);
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}


		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Fine CalcolaEsponenziale");
			this.getParametriTrace().addElement("Risultato");
			this.getParametriTrace().addElement(new Double(risultato));

			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		return risultato;

	}

	
	/**
	 * Ricalcola i ricavi stimati EtaP con le probabilità dell'ultimo calcolo.
	 */
	public void calcolaEtaP() throws MatriceException, IOException,
			VettoreException {

		// Unlike calcola, this skips the discriminant step and reuses probabilitaEtaP and
		// ricavoPuntualeEtaP. calcola must therefore have run on this instance first; before that,
		// both vectors are empty.
		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Inizio Calcola EtaP");

		try {

			scriviTrace();

		} catch (Exception ex) {

			MetodiUtili.logEccezioni(ex);
		}

		try {
			// The revenue step edits and extends the explanation vector left by the previous
			// calcola. That vector then holds the original lines, with EtaP suffixes added to the
			// per-cluster lines, followed by a second revenue summary.
			calcolaRicaviStimatiEtaP(probabilitaEtaP);
		} catch (DimensioniVettoreNonCongruentiException dimcno) {
			MetodiUtili.logEccezioni(dimcno);
			throw new DimensioniVettoreNonCongruentiException();
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		getParametriTrace().removeAllElements();
		getParametriTrace().addElement("Fine Calcola EtaP");

		try {
			scriviTrace();
			// Writes the full trace, including lines from earlier calls, to trace.txt. A failure
			// is only logged.
			CalcoloSet.scrivi(getVettoreTrace(), "trace.txt");
		} catch (Exception ex) {
			MetodiUtili.logEccezioni(ex);
		}

	}

	
	/**
	 * Metodo di calcolo dei ricavi stimati - attesi e minimi
	 * 
	 */
	private void calcolaRicaviStimati(Vector probabilita) throws IOException,
			VettoreException, MatriceException {

		// This step is traced at level 3 or higher.
		if (getLivelloTrace() > TRACE_CALLS * 2) {
			getParametriTrace().removeAllElements();
			getParametriTrace().addElement("Inizio calcolaRicaviStimati");
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		Vector ricavoPuntuale = new Vector();

		try {
			// Point revenues, one per cluster and each floored at zero. They are also kept in
			// ricavoPuntualeEtaP, so calcolaEtaP can fall back on them for clusters whose EtaP
			// value is not negative.
			ricavoPuntuale = calcolaRicavoPuntuale();
			ricavoPuntualeEtaP=ricavoPuntuale;
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		try {
			// The expected revenue is the probability-weighted sum of the point revenues. With
			// probabilities 0.731 and 0.269 and point revenues 1000 and 2000, this gives 731 + 538
			// = 1269.
			double ra = moltiplicaVector(
					ricavoPuntuale, probabilita);
			// Rounded to a whole long before it is stored. The digits pass through aggiungiPunti
			// only for the text line.
			long pb1 = Math.round(ra);
			getEsito().setRicavoAtteso(pb1);
			// This is the vector built by the discriminant step. The summary lines are appended
			// after the per-cluster lines, so the first entries stay indexed by cluster for
			// calcolaRicavoMinimo.
			Vector spieg = getEsito().getSpiegazioni();
			spieg.addElement("Ricavo atteso: "
					+ MetodiUtili.aggiungiPunti(new Long(pb1).toString()));
			// calcolaRicavoMinimo must run after calcolaRicavoPuntuale. The point step may
			// transpose a one-column RMSE matrix into the one-row layout that the minimum step
			// reads with elementAt(0, t).
			double rm = moltiplicaVector(calcolaRicavoMinimo(ricavoPuntuale),
					probabilita);
			pb1 = Math.round(rm);
			getEsito().setRicavoMinimo(pb1);
			spieg.addElement("Ricavo minimo: "
					+ MetodiUtili.aggiungiPunti(new Long(pb1).toString()));
			this.getEsito().setSpiegazioni(spieg);
			// The declared revenue is taken from the Esito and only rounded for display. No
			// computation in this class uses it.
			long rd2 = java.lang.Math.round(new Double(getEsito()
					.getRicavoDichiarato()).doubleValue());
			spieg.addElement("Ricavo dichiarato: "
					+ MetodiUtili.aggiungiPunti(new Long(rd2).toString()));
			this.getEsito().setSpiegazioni(spieg);
			
			// An empty line separates the revenue summary from the list of regression variables.
			spieg.addElement("");
			spieg.addElement("VARIABILI DI REGRESSIONE: ");
			// matrix2vector requires the regression-variable matrix to have exactly one row. Each
			// of its columns becomes one Double appended to the explanation lines.
			spieg.addAll(matrix2vector(this.getMatriceVariabiliRegressione()));
			getEsito().setSpiegazioni(spieg);
		} catch (DimensioniVettoreNonCongruentiException dimcno) {
			MetodiUtili.logEccezioni(dimcno);
			throw new DimensioniVettoreNonCongruentiException();
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		if (getLivelloTrace() > TRACE_CALLS * 2) {
			getParametriTrace().removeAllElements();
			getParametriTrace().addElement("Fine calcolaRicaviStimati");
			getParametriTrace().addElement("Ricavo atteso");
			getParametriTrace().addElement(
					new Double(getEsito().getRicavoAtteso()));
			getParametriTrace().addElement("Ricavo minimo");
			getParametriTrace().addElement(
					new Double(getEsito().getRicavoMinimo()));
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

	}

	
	
	/**
	 * Metodo di calcolo dei ricavi stimati - attesi e minimi
	 * 
	 */
	private void calcolaRicaviStimatiEtaP(Vector probabilita) throws IOException,
			VettoreException, MatriceException {

		// The EtaP revenue step is traced at level 3 or higher, like the regular one.
		if (getLivelloTrace() > TRACE_CALLS * 2) {
			getParametriTrace().removeAllElements();
			getParametriTrace().addElement("Inizio calcolaRicaviStimati EtaP");
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		Vector ricavoPuntuale = new Vector();
		Vector ricavoPuntuale1 = new Vector();

		try {
			// The first pass uses the EtaP variable row. Unlike calcolaRicavoPuntuale, these
			// values are not floored at zero, so negative values reach the checks below.
			ricavoPuntuale = calcolaRicavoPuntualeEtaP(this
					.getMatriceVariabiliRegressioneEtaP());
			// Looks for any negative cluster value. On the first one found, the EtaP revenues are
			// recomputed once from the row difference between the regular and EtaP variables. The
			// loop then stops, because that one recomputation yields values for every cluster.
			for (int i=0;i<ricavoPuntuale.size();i++)
			{
				if (((Double)(ricavoPuntuale.elementAt(i))).doubleValue()<0)
				{
					// Ricalcola sulla differenza tra variabili di regressione e variabili EtaP
					Matrice ma=this.getMatriceVariabiliRegressione().sottrai(getMatriceVariabiliRegressioneEtaP());
					// A single evaluation of the difference row covers all clusters. It also
					// appends another suffix to each cluster's text line and rewrites slot 3 of
					// each cluster row.
					ricavoPuntuale1 = calcolaRicavoPuntualeEtaP(ma);
					break;
				}
			}
			// Sostituisce i valori negativi con quelli ricalcolati
			for (int i=0;i<ricavoPuntuale.size();i++)
			{
				// Builds the final per-cluster values. A negative EtaP value is replaced by the
				// value from the difference row; any other value is replaced by the floored point
				// revenue of the last calcola. Example: EtaP values −50 and 300, difference values
				// 120 and 80, and saved point revenues 700 and 900 give 120 and 900.
				if (((Double)(ricavoPuntuale.elementAt(i))).doubleValue()<0)
				{
					// ricavoPuntuale1 is read only for a negative value. That same condition
					// triggered its computation in the previous loop, so it is never read while
					// still empty.
					ricavoPuntuale.setElementAt(ricavoPuntuale1.elementAt(i),i);
				}
				else
				{
					// ricavoPuntualeEtaP is only read here, not changed. Repeated calls therefore
					// keep using the point revenues of the last calcola.
					ricavoPuntuale.setElementAt(ricavoPuntualeEtaP.elementAt(i),i);
				}
				
			}
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		try {
			// From here the summary is built as in calcolaRicaviStimati, but from the mixed
			// per-cluster values and the probabilities of the last calcola. The new lines go after
			// whatever the explanation vector already holds.
			double ra = moltiplicaVector(
					ricavoPuntuale, probabilita);
			long pb1 = Math.round(ra);
			getEsito().setRicavoAtteso(pb1);
			Vector spieg = getEsito().getSpiegazioni();
			spieg.addElement("Ricavo atteso: "
					+ MetodiUtili.aggiungiPunti(new Long(pb1).toString()));
			// The minimum revenues are computed from the mixed values. Each cluster line gains
			// another minimum-revenue suffix, and slot 2 of each cluster row is overwritten with
			// the new figure.
			double rm = moltiplicaVector(calcolaRicavoMinimo(ricavoPuntuale),
					probabilita);
			pb1 = Math.round(rm);
			getEsito().setRicavoMinimo(pb1);
			spieg.addElement("Ricavo minimo: "
					+ MetodiUtili.aggiungiPunti(new Long(pb1).toString()));
			this.getEsito().setSpiegazioni(spieg);
			long rd2 = java.lang.Math.round(new Double(getEsito()
					.getRicavoDichiarato()).doubleValue());
			spieg.addElement("Ricavo dichiarato: "
					+ MetodiUtili.aggiungiPunti(new Long(rd2).toString()));
			this.getEsito().setSpiegazioni(spieg);
			
			spieg.addElement("");
			spieg.addElement("VARIABILI DI REGRESSIONE: ");
			spieg.addAll(matrix2vector(this.getMatriceVariabiliRegressione()));
			getEsito().setSpiegazioni(spieg);
		} catch (DimensioniVettoreNonCongruentiException dimcno) {
			MetodiUtili.logEccezioni(dimcno);
			throw new DimensioniVettoreNonCongruentiException();
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		if (getLivelloTrace() > TRACE_CALLS * 2) {
			getParametriTrace().removeAllElements();
			getParametriTrace().addElement("Fine calcolaRicaviStimati");
			getParametriTrace().addElement("Ricavo atteso");
			getParametriTrace().addElement(
					new Double(getEsito().getRicavoAtteso()));
			getParametriTrace().addElement("Ricavo minimo");
			getParametriTrace().addElement(
					new Double(getEsito().getRicavoMinimo()));
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

	}

	
	
	/**
	 * Metodo che calcola il ricavo minimo al 95% per ciascun cluster. Ritorna
	 * un vettore con un elemento (Double) per ogni cluster.
	 * 
	 * @return Vector Vettore di ricavi minimi per ciascun cluster
	 */
	private Vector calcolaRicavoMinimo(Vector ricavoPuntuale)
			throws IOException, MatriceException {
		double risultato = 0.0;
		double elemMatrice = 0.0;
		Double elemVectorRicavo = new Double(0.0);
		Vector ricavoMinimo = new Vector();

		// The start and end lines of this step appear at level 2 or higher.
		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Inizio CalcolaRicavoMinimo");
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		try {
			// c is the one-row regression-variable matrix. For cluster t, the product c Rₜ cᵀ is
			// the 1×1 variance term that sets the width of the interval.
			Matrice c = getMatriceVariabiliRegressione();

			Matrice c_t = c.trasposta();

			Matrice elemReg = new Matrice(c.colonne, c.colonne);

			Matrice r = new Matrice(1, 1);

			// The explanation lines and cluster rows are edited in place by index. They must
			// already hold one entry per cluster from the discriminant step, with the
			// point-revenue suffix already added.
			Vector spieg = getEsito().getSpiegazioni();
			Vector vclu=getEsito().getVettoreCluster();
			String[] vclu1=new String[4];
			MetodiUtili metodiutili = new MetodiUtili();

			// The loop bound is the number of point revenues. getMatriciRegressione and the RMSE
			// row must therefore have at least that many entries.
			for (int t = 0; t < ricavoPuntuale.size(); t++) {
				// Load matrici regressione del cluster
				elemReg = (Matrice) getMatriciRegressione().elementAt(t);
				// Moltiplica
				r = c.moltiplica(elemReg.moltiplica(c_t));

				risultato = r.elementAt(0, 0);

				// A negative variance term is floored at zero, so Math.sqrt below returns 0 rather
				// than NaN.
				if (risultato < 0)
					risultato = 0;

				risultato = Math.sqrt(risultato);
				// Intervallo di confidenza al 95% bilaterale
				risultato *= 1.96;
				// Overall factor is sqrt(r) * 1.96. Example: r = 0.25 gives 0.5 * 1.96 = 0.98, and
				// an RMSE of 1000 then gives an interval of 980.
				// Moltiplica per RMSE
				elemMatrice = getMatriceRmse().elementAt(0, t);
				// Sottrae dal ricavo puntuale l'intervallo di confidenza
				elemVectorRicavo = (Double) ricavoPuntuale.elementAt(t);
				// The half-width of the interval (RMSE times the scaled root) is saved before it
				// is subtracted. One entry is appended per cluster on every run.
				intervalloConfidenzaEtaP.addElement(new Double(elemMatrice * risultato));
				// Continuing the example: a point revenue of 5000 minus 980 gives 4020. A result
				// below zero is floored to 0 on the next line.
				elemMatrice = elemVectorRicavo.doubleValue() - elemMatrice
						* risultato;
				// The floor keeps each minimum revenue at zero or above, just as the point
				// revenues are floored in calcolaRicavoPuntuale.
				if (elemMatrice < 0)
					elemMatrice = 0;
				
				ricavoMinimo.addElement(new Double(elemMatrice));
				// Rounded only for the text line and the cluster row. The returned vector keeps
				// the unrounded value, which goes into the weighted minimum revenue.
				long pb = Math.round(((Double) ricavoMinimo.elementAt(t)).doubleValue());
				String sp=(String)spieg.elementAt(t);
				// Appends to the line for cluster t. After calcola, each per-cluster line
				// therefore reads probability, then point revenue, then minimum revenue, in the
				// order the steps run.
				spieg.setElementAt(sp+" Ricavo Minimo "+ metodiutili.aggiungiPunti(new Long(pb).toString()),t);
				vclu1=(String[])vclu.elementAt(t);
				// Slot 2 of the cluster row holds the rounded minimum revenue as text.
				vclu1[2]=new Long(pb).toString();
				vclu.setElementAt(vclu1, t);
				
			}
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Fine CalcolaRicavoMinimo");
			this.getParametriTrace().addElement("Ricavo minimo");
			this.getParametriTrace().addElement(ricavoMinimo.toString());
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		return ricavoMinimo;

	}

	/**
	 * Metodo che calcola il ricavo puntuale per ciascun cluster. Ritorna un
	 * vettore con un elemento di ricavo puntuale per ogni cluster
	 * 
	 * @return Vector Vettore di ricavi puntuali per ciascun cluster
	 */
	private Vector calcolaRicavoPuntuale() throws IOException, MatriceException {
		Vector ricavoPuntuale = new Vector();

		// Estrae il numero di cluster presenti in base alle colonne
		// della matrice rmse
		int numeroCluster = getMatriceRmse().colonne;

		// The start and end lines of this step appear at level 2 or higher.
		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Inizio calcolaRicavoPuntuale");
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		try {
			// Caso 1 cluster
			if (numeroCluster == 1) {
				// A one-column RMSE matrix is turned into a single row and stored back through the
				// setter, which fires a property event. Its column count then equals the cluster
				// count, and calcolaRicavoMinimo can read cluster t at (0, t). A 3×1 matrix
				// becomes 1×3, giving three clusters; a 1×1 matrix stays 1×1.
				setMatriceRmse(getMatriceRmse().trasposta());
				numeroCluster = getMatriceRmse().colonne;
			}
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		try {
			Matrice elemRicavoM = new Matrice(1, 1);
			Matrice coeffCluster_t = new Matrice(1,
					getMatriceVariabiliRegressione().colonne);
			Vector spieg = this.getEsito().getSpiegazioni();
			Vector vclu=getEsito().getVettoreCluster();
			String[] vclu1=new String[4];
			MetodiUtili metodiutili = new MetodiUtili();
			// The loop runs over the RMSE column count. The coefficient vector, the explanation
			// lines and the cluster rows must each have at least that many entries.
			for (int t = 0; t < numeroCluster; t++) {
				// Load coefficienti della prima riga per ogni cluster
				coeffCluster_t = (Matrice) getMatriciCoefficientiRegressione()
						.elementAt(t);
				// Moltiplicazione di riga per matrice di variabili
				// regressione

				elemRicavoM = coeffCluster_t.moltiplica(getMatriceVariabiliRegressione()
						.trasposta());
				// Each point revenue is floored at zero with Math.max. For example, coefficients
				// (2, 3) and variables (100, 50) give 2 × 100 + 3 × 50 = 350, which is kept as it
				// is, while a product of −40 is stored as 0.
				ricavoPuntuale.addElement(new Double(java.lang.Math.max(
						0, elemRicavoM.elementAt(0, 0))));
				double pb2 = ((Double) ricavoPuntuale.elementAt(t)).doubleValue();
				// A rounded copy used only for display. The vector keeps the unrounded value,
				// which the revenue weighting uses.
				long pb1 = Math.round(pb2);
				String sp=(String)spieg.elementAt(t);
				// Appends the point revenue to cluster t's line, as built by the discriminant
				// step.
				spieg.setElementAt(sp+" Ricavo Puntuale "+ metodiutili.aggiungiPunti(new Long(pb1).toString()),t);
				vclu1=(String[])vclu.elementAt(t);
				// Slot 3 of the cluster row receives the rounded point revenue as text.
				vclu1[3]=new Long(pb1).toString();
				vclu.setElementAt(vclu1, t);
			}
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Fine CalcolaRicavoPuntuale");
			this.getParametriTrace().addElement("Ricavo puntuale");
			this.getParametriTrace().addElement(ricavoPuntuale.toString());
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		return ricavoPuntuale;
	}
	
	/**
	 * Metodo che calcola il ricavo puntuale per ciascun cluster sulla matrice
	 * di variabili passata. Ritorna un vettore con un elemento di ricavo
	 * puntuale per ogni cluster
	 * 
	 * @return Vector Vettore di ricavi puntuali per ciascun cluster
	 */
	private Vector calcolaRicavoPuntualeEtaP(Matrice matriceVariabiliRegressioneEtaP) throws IOException, MatriceException {
		Vector ricavoPuntuale = new Vector();

		// Estrae il numero di cluster presenti in base alle colonne
		// della matrice rmse
		int numeroCluster = getMatriceRmse().colonne;

		// The EtaP point step is traced at level 2 or higher.
		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Inizio calcolaRicavoPuntuale EtaP");
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		try {
			// Caso 1 cluster
			if (numeroCluster == 1) {
				// The same one-column RMSE reshaping as in calcolaRicavoPuntuale. Once the matrix
				// is a row, later calls find more than one column and skip this step; a 1×1 matrix
				// is unchanged by transposing.
				setMatriceRmse(getMatriceRmse().trasposta());
				numeroCluster = getMatriceRmse().colonne;
			}
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		try {
			Matrice elemRicavoM = new Matrice(1, 1);
			Matrice coeffCluster_t = new Matrice(1,
					getMatriceVariabiliRegressioneEtaP().colonne);
			Vector spieg = this.getEsito().getSpiegazioni();
			Vector vclu=getEsito().getVettoreCluster();
			String vclu1[]=new String[4];
			MetodiUtili metodiutili = new MetodiUtili();
			// Uses the variable row passed in, not a property. This lets calcolaRicaviStimatiEtaP
			// evaluate both the EtaP row and the difference row with the same code.
			for (int t = 0; t < numeroCluster; t++) {
				// Load coefficienti della prima riga per ogni cluster
				coeffCluster_t = (Matrice) getMatriciCoefficientiRegressione()
						.elementAt(t);
				// Moltiplicazione di riga per matrice di variabili
				// regressione

				elemRicavoM = coeffCluster_t.moltiplica(matriceVariabiliRegressioneEtaP
						.trasposta());
				// No floor at zero here: the caller must see negative values in order to decide
				// which clusters take the recomputed figure.
				ricavoPuntuale.addElement(new Double(elemRicavoM.elementAt(0, 0)));
				double pb2 = ((Double) ricavoPuntuale.elementAt(t)).doubleValue();
				long pb1 = Math.round(pb2);
				String sp=(String)spieg.elementAt(t);
				// Each call appends another suffix to cluster t's line and rewrites slot 3 of its
				// cluster row. After a recomputation, slot 3 therefore holds the values from the
				// difference row.
				spieg.setElementAt(sp+" Ricavo Puntuale EtaP"+ metodiutili.aggiungiPunti(new Long(pb1).toString()),t);
				vclu1=(String[])vclu.elementAt(t);
				vclu1[3]=new Long(pb1).toString();
				vclu.setElementAt(vclu1, t);
			}
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

		if (getLivelloTrace() > TRACE_CALLS) {
			this.getParametriTrace().removeAllElements();
			this.getParametriTrace().addElement("Fine CalcolaRicavoPuntuale EtaP");
			this.getParametriTrace().addElement("Ricavo puntuale EtaP");
			this.getParametriTrace().addElement(ricavoPuntuale.toString());
			try {
				this.scriviTrace();
			} catch (Exception ex) {
				MetodiUtili.logEccezioni(ex);
			}
		}

		return ricavoPuntuale;
	}
	
	/**
	 * Metodo che carica dai file le matrici necessarie per il calcolo relativo
	 * allo studio di settore indicato, scegliendo la libreria in base allo
	 * studio
	 * 
	 * @param studio
	 *            String - Sigla dello studio di settore
	 */
	public void caricaMatrici(String studio) throws IOException,
			ClassNotFoundException {
		
		// Study codes are matched case-insensitively against fixed lists. The first list that
		// contains the code picks the loader for its package, from caricaMatrici2003 to
		// caricaMatrici2009. Any code that is not listed falls through to the loader of the
		// current package below.
		try {

			if (studio.equalsIgnoreCase("SD12U") 
								|| studio.equalsIgnoreCase("SG44U")
								|| studio.equalsIgnoreCase("SG61A") 
								|| studio.equalsIgnoreCase("SG61B") 
								|| studio.equalsIgnoreCase("SG61C") 
								|| studio.equalsIgnoreCase("SG61D") 
								|| studio.equalsIgnoreCase("SG61E") 
								|| studio.equalsIgnoreCase("SG61F") 
								|| studio.equalsIgnoreCase("SG61G") 
								|| studio.equalsIgnoreCase("SG61H") 
								|| studio.equalsIgnoreCase("SG65U") 
								|| studio.equalsIgnoreCase("SM01U") 
								|| studio.equalsIgnoreCase("SM02U") 
								|| studio.equalsIgnoreCase("SM05A") 
								|| studio.equalsIgnoreCase("SM05B") 
								|| studio.equalsIgnoreCase("SM27C")) {
				// Every per-package loader lower-cases the code after the dot in its file names.
				// The fallback below keeps the code as it was given.
				caricaMatrici2003(studio);
			} else if (studio.equalsIgnoreCase("SD01A") 
								|| studio.equalsIgnoreCase("SD01B")
								|| studio.equalsIgnoreCase("SD02U")
								|| studio.equalsIgnoreCase("SD04A")
								|| studio.equalsIgnoreCase("SD04B")
								|| studio.equalsIgnoreCase("SD04C")
								|| studio.equalsIgnoreCase("SD04D")
								|| studio.equalsIgnoreCase("SD04E")
								|| studio.equalsIgnoreCase("SD06U")
								|| studio.equalsIgnoreCase("SD07A")
								|| studio.equalsIgnoreCase("SD07B")
								|| studio.equalsIgnoreCase("SD07C")
								|| studio.equalsIgnoreCase("SD07D")
								|| studio.equalsIgnoreCase("SD07E")
								|| studio.equalsIgnoreCase("SD07F")
								|| studio.equalsIgnoreCase("SD07G")
								|| studio.equalsIgnoreCase("SD08U")
								|| studio.equalsIgnoreCase("SD09A")
								|| studio.equalsIgnoreCase("SD09B")
								|| studio.equalsIgnoreCase("SD09C")
								|| studio.equalsIgnoreCase("SD09D")
								|| studio.equalsIgnoreCase("SD09E")
								|| studio.equalsIgnoreCase("SD10B")
								|| studio.equalsIgnoreCase("SD16U")
								|| studio.equalsIgnoreCase("SD18U")
								|| studio.equalsIgnoreCase("SD19U")
								|| studio.equalsIgnoreCase("SD20U")
								|| studio.equalsIgnoreCase("SD32U")
								|| studio.equalsIgnoreCase("SD34U")
								|| studio.equalsIgnoreCase("SK01U")
								|| studio.equalsIgnoreCase("SK03U")
								|| studio.equalsIgnoreCase("SK04U")
								|| studio.equalsIgnoreCase("SK05U")
								|| studio.equalsIgnoreCase("SK08U")
								|| studio.equalsIgnoreCase("SK16U")
								|| studio.equalsIgnoreCase("SK18U")
								|| studio.equalsIgnoreCase("SK20U")
								|| studio.equalsIgnoreCase("SK21U")
								|| studio.equalsIgnoreCase("SG31U")
								|| studio.equalsIgnoreCase("SG32U")
								|| studio.equalsIgnoreCase("SG34U")
								|| studio.equalsIgnoreCase("SG35U")
								|| studio.equalsIgnoreCase("SG36U")
								|| studio.equalsIgnoreCase("SG37U")
								|| studio.equalsIgnoreCase("SG39U")
								|| studio.equalsIgnoreCase("SG43U")
								|| studio.equalsIgnoreCase("SG47U")
								|| studio.equalsIgnoreCase("SG49U")
								|| studio.equalsIgnoreCase("SG50U")
								|| studio.equalsIgnoreCase("SG62U")
								|| studio.equalsIgnoreCase("SG63U")
								|| studio.equalsIgnoreCase("SG64U")
								|| studio.equalsIgnoreCase("SG66U")
								|| studio.equalsIgnoreCase("SG67U")
								|| studio.equalsIgnoreCase("SG70U")
								|| studio.equalsIgnoreCase("SG71U")
								|| studio.equalsIgnoreCase("SG72A")
								|| studio.equalsIgnoreCase("SG74U")
								|| studio.equalsIgnoreCase("SG75U")
								|| studio.equalsIgnoreCase("SM03A")
								|| studio.equalsIgnoreCase("SM03B")
								|| studio.equalsIgnoreCase("SM03C")
								|| studio.equalsIgnoreCase("SM03D")
								|| studio.equalsIgnoreCase("SM04U")
								|| studio.equalsIgnoreCase("SM06A")
								|| studio.equalsIgnoreCase("SM06B")
								|| studio.equalsIgnoreCase("SM06C")
								|| studio.equalsIgnoreCase("SM07U")
								|| studio.equalsIgnoreCase("SM08A")
								|| studio.equalsIgnoreCase("SM08B")
								|| studio.equalsIgnoreCase("SM09A")
								|| studio.equalsIgnoreCase("SM09B")
								|| studio.equalsIgnoreCase("SM10U")
								|| studio.equalsIgnoreCase("SM14U")
								|| studio.equalsIgnoreCase("SM15A")
								|| studio.equalsIgnoreCase("SM16U")
								|| studio.equalsIgnoreCase("SM19U")
								|| studio.equalsIgnoreCase("SM20U")
								|| studio.equalsIgnoreCase("SM27A")
								|| studio.equalsIgnoreCase("SM27B")
								|| studio.equalsIgnoreCase("SM28U")
								|| studio.equalsIgnoreCase("SM29U")
								|| studio.equalsIgnoreCase("SM40A")) {
				caricaMatrici2004(studio);
			} else if (studio.equalsIgnoreCase("SD03U")
								|| studio.equalsIgnoreCase("SD10A")
								|| studio.equalsIgnoreCase("SD14U")
								|| studio.equalsIgnoreCase("SD21U")
								|| studio.equalsIgnoreCase("SD22U")
								|| studio.equalsIgnoreCase("SD24A")
								|| studio.equalsIgnoreCase("SD24B")
								|| studio.equalsIgnoreCase("SD25U")
								|| studio.equalsIgnoreCase("SD26U")
								|| studio.equalsIgnoreCase("SD27U")
								|| studio.equalsIgnoreCase("SD28U")
								|| studio.equalsIgnoreCase("SD29U")
								|| studio.equalsIgnoreCase("SD33U")
								|| studio.equalsIgnoreCase("SD35U")
								|| studio.equalsIgnoreCase("SD36U")
								|| studio.equalsIgnoreCase("SD37U")
								|| studio.equalsIgnoreCase("SD38U")
								|| studio.equalsIgnoreCase("SD47U")
								|| studio.equalsIgnoreCase("SD48U")
								|| studio.equalsIgnoreCase("SG33U")
								|| studio.equalsIgnoreCase("SG46U")
								|| studio.equalsIgnoreCase("SG51U")
								|| studio.equalsIgnoreCase("SG55U")
								|| studio.equalsIgnoreCase("SG56U")
								|| studio.equalsIgnoreCase("SG58U")
								|| studio.equalsIgnoreCase("SG60U")
								|| studio.equalsIgnoreCase("SG68U")
								|| studio.equalsIgnoreCase("SG72B")
								|| studio.equalsIgnoreCase("SK02U")
								|| studio.equalsIgnoreCase("SK06U")
								|| studio.equalsIgnoreCase("SK10U")
								|| studio.equalsIgnoreCase("SK17U")
								|| studio.equalsIgnoreCase("SK19U")
								|| studio.equalsIgnoreCase("SK22U")
								|| studio.equalsIgnoreCase("SM11A")
								|| studio.equalsIgnoreCase("SM11B")
								|| studio.equalsIgnoreCase("SM12U")
								|| studio.equalsIgnoreCase("SM15B")
								|| studio.equalsIgnoreCase("SM17U")
								|| studio.equalsIgnoreCase("SM18A")
								|| studio.equalsIgnoreCase("SM18B")
								|| studio.equalsIgnoreCase("SM21A")
								|| studio.equalsIgnoreCase("SM21B")
								|| studio.equalsIgnoreCase("SM21C")
								|| studio.equalsIgnoreCase("SM21D")
								|| studio.equalsIgnoreCase("SM21E")
								|| studio.equalsIgnoreCase("SM21F")
								|| studio.equalsIgnoreCase("SM22A")
								|| studio.equalsIgnoreCase("SM22B")
								|| studio.equalsIgnoreCase("SM22C")
								|| studio.equalsIgnoreCase("SM25A")
								|| studio.equalsIgnoreCase("SM25B")
								|| studio.equalsIgnoreCase("SM30U")
								|| studio.equalsIgnoreCase("SM32U")
								|| studio.equalsIgnoreCase("SM35U")
								|| studio.equalsIgnoreCase("SM36U")
								|| studio.equalsIgnoreCase("SM37U")) {
				caricaMatrici2005(studio);
			} else if (studio.equalsIgnoreCase("SD05U")
								|| studio.equalsIgnoreCase("SD11U")
								|| studio.equalsIgnoreCase("SD13U")
								|| studio.equalsIgnoreCase("SD15U")
								|| studio.equalsIgnoreCase("SD17U")
								|| studio.equalsIgnoreCase("SD23U")
								|| studio.equalsIgnoreCase("SD30U")
								|| studio.equalsIgnoreCase("SD31U")
								|| studio.equalsIgnoreCase("SG38U")
								|| studio.equalsIgnoreCase("SG40U")
								|| studio.equalsIgnoreCase("SG42U")
								|| studio.equalsIgnoreCase("SG48U")
								|| studio.equalsIgnoreCase("SG52U")
								|| studio.equalsIgnoreCase("SG53U")
								|| studio.equalsIgnoreCase("SG54U")
								|| studio.equalsIgnoreCase("SG69U")
								|| studio.equalsIgnoreCase("SG73A")
								|| studio.equalsIgnoreCase("SG73B")
								|| studio.equalsIgnoreCase("SG76U")
								|| studio.equalsIgnoreCase("SG77U")
								|| studio.equalsIgnoreCase("SG78U")
								|| studio.equalsIgnoreCase("SG79U")
								|| studio.equalsIgnoreCase("SG81U")
								|| studio.equalsIgnoreCase("SG82U")
								|| studio.equalsIgnoreCase("SG83U")
								|| studio.equalsIgnoreCase("SG85U")
								|| studio.equalsIgnoreCase("SG87U")
								|| studio.equalsIgnoreCase("SG88U")
								|| studio.equalsIgnoreCase("SG89U")
								|| studio.equalsIgnoreCase("SM13U")
								|| studio.equalsIgnoreCase("SM23U")
								|| studio.equalsIgnoreCase("SM24U")
								|| studio.equalsIgnoreCase("SM26U")
								|| studio.equalsIgnoreCase("SM31U")
								|| studio.equalsIgnoreCase("SM33U")
								|| studio.equalsIgnoreCase("SM34U")
								|| studio.equalsIgnoreCase("SM39U")
								|| studio.equalsIgnoreCase("SM40B")
								|| studio.equalsIgnoreCase("SM42U")
								|| studio.equalsIgnoreCase("SM43U")
								|| studio.equalsIgnoreCase("SM44U")
								|| studio.equalsIgnoreCase("SM45U")
								|| studio.equalsIgnoreCase("SM46U")
								|| studio.equalsIgnoreCase("SM48U")
								|| studio.equalsIgnoreCase("SK23U")
								|| studio.equalsIgnoreCase("SK24U")
								|| studio.equalsIgnoreCase("SK25U")
								|| studio.equalsIgnoreCase("TK03U")
								|| studio.equalsIgnoreCase("TK04U")
								|| studio.equalsIgnoreCase("TK05U")
								|| studio.equalsIgnoreCase("TK18U")
								|| studio.equalsIgnoreCase("TK21U")) {
				caricaMatrici2006(studio);
			} else if (studio.equalsIgnoreCase("SD39U")
								|| studio.equalsIgnoreCase("SD40U")
								|| studio.equalsIgnoreCase("SD41U")
								|| studio.equalsIgnoreCase("SD42U")
								|| studio.equalsIgnoreCase("SD43U")
								|| studio.equalsIgnoreCase("SD44U")
								|| studio.equalsIgnoreCase("SD45U")
								|| studio.equalsIgnoreCase("SD46U")
								|| studio.equalsIgnoreCase("SD49U")
								|| studio.equalsIgnoreCase("SG41U")
								|| studio.equalsIgnoreCase("SG90U")
								|| studio.equalsIgnoreCase("SG91U")
								|| studio.equalsIgnoreCase("SG92U")
								|| studio.equalsIgnoreCase("SG93U")
								|| studio.equalsIgnoreCase("SG94U")
								|| studio.equalsIgnoreCase("SG95U")
								|| studio.equalsIgnoreCase("SK26U")
								|| studio.equalsIgnoreCase("SK27U")
								|| studio.equalsIgnoreCase("SK28U")
								|| studio.equalsIgnoreCase("SM41U")
								|| studio.equalsIgnoreCase("SM80U")
								|| studio.equalsIgnoreCase("SM82U")
								|| studio.equalsIgnoreCase("SM83U")
								|| studio.equalsIgnoreCase("SM84U")
								|| studio.equalsIgnoreCase("SM85U")
								|| studio.equalsIgnoreCase("SM86U")
								|| studio.equalsIgnoreCase("TD01U")
								|| studio.equalsIgnoreCase("TD02U")
								|| studio.equalsIgnoreCase("TD06U")
								|| studio.equalsIgnoreCase("TD07A")
								|| studio.equalsIgnoreCase("TD07B")
								|| studio.equalsIgnoreCase("TD08U")
								|| studio.equalsIgnoreCase("TD10B")
								|| studio.equalsIgnoreCase("TD12U")
								|| studio.equalsIgnoreCase("TD13U")
								|| studio.equalsIgnoreCase("TD14U")
								|| studio.equalsIgnoreCase("TD18U")
								|| studio.equalsIgnoreCase("TD34U")
								|| studio.equalsIgnoreCase("TG39U")
								|| studio.equalsIgnoreCase("TG44U")
								|| studio.equalsIgnoreCase("TG61A")
								|| studio.equalsIgnoreCase("TG61B")
								|| studio.equalsIgnoreCase("TG61C")
								|| studio.equalsIgnoreCase("TG61D")
								|| studio.equalsIgnoreCase("TG61E")
								|| studio.equalsIgnoreCase("TG61F")
								|| studio.equalsIgnoreCase("TG61G")
								|| studio.equalsIgnoreCase("TG61H")
								|| studio.equalsIgnoreCase("TG66U")
								|| studio.equalsIgnoreCase("TG67U")
								|| studio.equalsIgnoreCase("TG74U")
								|| studio.equalsIgnoreCase("TK02U")
								|| studio.equalsIgnoreCase("TK06U")
								|| studio.equalsIgnoreCase("TK17U")
								|| studio.equalsIgnoreCase("TM01U")
								|| studio.equalsIgnoreCase("TM02U")
								|| studio.equalsIgnoreCase("TM03A")
								|| studio.equalsIgnoreCase("TM03B")
								|| studio.equalsIgnoreCase("TM03C")
								|| studio.equalsIgnoreCase("TM03D")
								|| studio.equalsIgnoreCase("TM04U")
								|| studio.equalsIgnoreCase("TM05U") 
								|| studio.equalsIgnoreCase("TM07U")
								|| studio.equalsIgnoreCase("TM15A")
								|| studio.equalsIgnoreCase("TM27A")
								|| studio.equalsIgnoreCase("TM27B")
								|| studio.equalsIgnoreCase("TM28U")
								|| studio.equalsIgnoreCase("TM40A")) {
				caricaMatrici2007(studio);
			} else if (studio.equalsIgnoreCase("SG57U")
								|| studio.equalsIgnoreCase("SG96U")
								|| studio.equalsIgnoreCase("SK29U")
								|| studio.equalsIgnoreCase("SM47U")
								|| studio.equalsIgnoreCase("SM81U")
								|| studio.equalsIgnoreCase("TD03U")
								|| studio.equalsIgnoreCase("TD04A")
								|| studio.equalsIgnoreCase("TD04B")
								|| studio.equalsIgnoreCase("TD09A")
								|| studio.equalsIgnoreCase("TD09B")
								|| studio.equalsIgnoreCase("TD16U")
								|| studio.equalsIgnoreCase("TD19U")
								|| studio.equalsIgnoreCase("TD20U")
								|| studio.equalsIgnoreCase("TD21U") 
								|| studio.equalsIgnoreCase("TD24U")
								|| studio.equalsIgnoreCase("TD26U")
								|| studio.equalsIgnoreCase("TD27U")
								|| studio.equalsIgnoreCase("TD28U")
								|| studio.equalsIgnoreCase("TD32U")
								|| studio.equalsIgnoreCase("TD33U")
								|| studio.equalsIgnoreCase("TD35U")
								|| studio.equalsIgnoreCase("TD38U")
								|| studio.equalsIgnoreCase("TD47U")
								|| studio.equalsIgnoreCase("TG31U")
								|| studio.equalsIgnoreCase("TG33U")
								|| studio.equalsIgnoreCase("TG34U")
								|| studio.equalsIgnoreCase("TG36U")
								|| studio.equalsIgnoreCase("TG37U")
								|| studio.equalsIgnoreCase("TG50U")
								|| studio.equalsIgnoreCase("TG51U")
								|| studio.equalsIgnoreCase("TG55U")
								|| studio.equalsIgnoreCase("TG58U")
								|| studio.equalsIgnoreCase("TG60U")
								|| studio.equalsIgnoreCase("TG68U")
								|| studio.equalsIgnoreCase("TG70U")
								|| studio.equalsIgnoreCase("TG72A")
								|| studio.equalsIgnoreCase("TG72B")
								|| studio.equalsIgnoreCase("TG75U")
								|| studio.equalsIgnoreCase("TK01U")
								|| studio.equalsIgnoreCase("TK08U")
								|| studio.equalsIgnoreCase("TK16U")
								|| studio.equalsIgnoreCase("TK20U")
								|| studio.equalsIgnoreCase("TK56U")
								|| studio.equalsIgnoreCase("TM06A")
								|| studio.equalsIgnoreCase("TM06B")
								|| studio.equalsIgnoreCase("TM08U")
								|| studio.equalsIgnoreCase("TM09A")
								|| studio.equalsIgnoreCase("TM09B")
								|| studio.equalsIgnoreCase("TM10U")
								|| studio.equalsIgnoreCase("TM15B")
								|| studio.equalsIgnoreCase("TM16U")
								|| studio.equalsIgnoreCase("TM18A")
								|| studio.equalsIgnoreCase("TM18B")
								|| studio.equalsIgnoreCase("TM19U")
								|| studio.equalsIgnoreCase("TM20U")
								|| studio.equalsIgnoreCase("TM21A")
								|| studio.equalsIgnoreCase("TM21B")
								|| studio.equalsIgnoreCase("TM21C")
								|| studio.equalsIgnoreCase("TM21D")
								|| studio.equalsIgnoreCase("TM21E")
								|| studio.equalsIgnoreCase("TM22A")
								|| studio.equalsIgnoreCase("TM22B")
								|| studio.equalsIgnoreCase("TM22C")
								|| studio.equalsIgnoreCase("TM25A")
								|| studio.equalsIgnoreCase("TM25B")
								|| studio.equalsIgnoreCase("TM29U")
								|| studio.equalsIgnoreCase("TM30U")
								|| studio.equalsIgnoreCase("TM32U")
								|| studio.equalsIgnoreCase("TM35U")) {
				caricaMatrici2008(studio);
			} else if (studio.equalsIgnoreCase("TD05U")
								|| studio.equalsIgnoreCase("TD11U")
								|| studio.equalsIgnoreCase("TD15U")
								|| studio.equalsIgnoreCase("TD17U")
								|| studio.equalsIgnoreCase("TD22U")
								|| studio.equalsIgnoreCase("TD23U")
								|| studio.equalsIgnoreCase("TD25U")
								|| studio.equalsIgnoreCase("TD29U")
								|| studio.equalsIgnoreCase("TD30U")
								|| studio.equalsIgnoreCase("TD31U")
								|| studio.equalsIgnoreCase("TD36U")
								|| studio.equalsIgnoreCase("TD37U")
								|| studio.equalsIgnoreCase("SG98U")
								|| studio.equalsIgnoreCase("SG99U")
								|| studio.equalsIgnoreCase("TG38U")
								|| studio.equalsIgnoreCase("TG40U")
								|| studio.equalsIgnoreCase("TG42U")
								|| studio.equalsIgnoreCase("TG46U")
								|| studio.equalsIgnoreCase("TG48U")
								|| studio.equalsIgnoreCase("TG52U")
								|| studio.equalsIgnoreCase("TG53U")
								|| studio.equalsIgnoreCase("TG54U")
								|| studio.equalsIgnoreCase("TG69U")
								|| studio.equalsIgnoreCase("TG73A")
								|| studio.equalsIgnoreCase("TG73B")
								|| studio.equalsIgnoreCase("TG76U")
								|| studio.equalsIgnoreCase("TG77U")
								|| studio.equalsIgnoreCase("TG78U")
								|| studio.equalsIgnoreCase("TG79U")
								|| studio.equalsIgnoreCase("TG81U")
								|| studio.equalsIgnoreCase("TG82U")
								|| studio.equalsIgnoreCase("TG83U")
								|| studio.equalsIgnoreCase("TG85U")
								|| studio.equalsIgnoreCase("TG87U")
								|| studio.equalsIgnoreCase("TG88U")
								|| studio.equalsIgnoreCase("TG89U")
								|| studio.equalsIgnoreCase("SK30U")
								|| studio.equalsIgnoreCase("TK10U")
								|| studio.equalsIgnoreCase("TK19U")
								|| studio.equalsIgnoreCase("TK22U")
								|| studio.equalsIgnoreCase("TK23U")
								|| studio.equalsIgnoreCase("TK24U")
								|| studio.equalsIgnoreCase("TK25U")
								|| studio.equalsIgnoreCase("UK03U")
								|| studio.equalsIgnoreCase("UK04U")
								|| studio.equalsIgnoreCase("UK05U")
								|| studio.equalsIgnoreCase("UK18U")
								|| studio.equalsIgnoreCase("UK21U")
								|| studio.equalsIgnoreCase("SM87U")
								|| studio.equalsIgnoreCase("SM88U")
								|| studio.equalsIgnoreCase("TM11U")
								|| studio.equalsIgnoreCase("TM12U")
								|| studio.equalsIgnoreCase("TM13U")
								|| studio.equalsIgnoreCase("TM17U")
								|| studio.equalsIgnoreCase("TM23U")
								|| studio.equalsIgnoreCase("TM24U")
								|| studio.equalsIgnoreCase("TM31U")
								|| studio.equalsIgnoreCase("TM33U")
								|| studio.equalsIgnoreCase("TM34U")
								|| studio.equalsIgnoreCase("TM36U")
								|| studio.equalsIgnoreCase("TM37U")
								|| studio.equalsIgnoreCase("TM39U")
								|| studio.equalsIgnoreCase("TM40B")
								|| studio.equalsIgnoreCase("TM42U") 
								|| studio.equalsIgnoreCase("TM43U")
								|| studio.equalsIgnoreCase("TM44U")
								|| studio.equalsIgnoreCase("TM45U")
								|| studio.equalsIgnoreCase("TM46U")
								|| studio.equalsIgnoreCase("TM48U")) {
				caricaMatrici2009(studio);
			} else {
				String appo;
				// appo is the file-name prefix, and the region code is inserted only for codes
				// that CodiciRegionali recognises as regional. With code XX00U and region R1, the
				// inverse file becomes XX00U.R1_XX00U.XX00Uinv.ser. A non-regional code gives
				// XX00U.XX00Uinv.ser.
				if (CodiciRegionali.isCodiceStudioRegionale(studio)){
					appo = studio + "." + this.codiceRegione + "_" + studio + "." ;
				} else {
					appo = studio + "." ;
				}
				String ext = ".ser";
				// Caricamento matriceVarianzeCovarianze
				CalcoloSet.setNomeFile(appo + studio + "inv" + ext);
				// CalcoloSet is used through static methods. The name must be set before
				// leggiMatrici, and getMatrice returns what that read produced, so the three calls
				// have to stay in this order for every file.
				CalcoloSet.leggiMatrici();

				setMatriceCovarianza(CalcoloSet.getMatrice());

				// Caricamento matriceRmse
				CalcoloSet.setNomeFile(appo + studio + "rms" + ext);
				// Reads the RMSE matrix from the rms file. calcolaRicavoPuntuale later reshapes it
				// if it has a single column.
				CalcoloSet.leggiMatrici();

				setMatriceRmse(CalcoloSet.getMatrice());

				// Caricamento matriciMedie
				Vector medie = new Vector();
				// Cluster files are numbered from 1 to getNumCluster(), so setNumCluster must be
				// called before loading. With a count of 0, all three per-cluster vectors end up
				// empty. For two clusters the files end in m1 and m2, then c1 and c2, then r1 and
				// r2.
				for (int i = 1; i < getNumCluster() + 1; i++) {
					CalcoloSet.setNomeFile(appo + studio + "m"
							+ Integer.toString(i) + ext);
					CalcoloSet.leggiMatrici();
					medie.addElement(CalcoloSet.getMatrice());
				}
				// Each setter fires a property change event carrying the old and new vectors.
				setMatriciMedie(medie);

				// Caricamento matriciCoefficientiRegressione
				medie = new Vector();
				for (int i = 1; i < getNumCluster() + 1; i++) {
					CalcoloSet.setNomeFile(appo + studio + "c"
							+ Integer.toString(i) + ext);
					CalcoloSet.leggiMatrici();
					medie.addElement(CalcoloSet.getMatrice());
				}
				// The coefficient matrices, one per cluster, read by the point-revenue methods.
				setMatriciCoefficientiRegressione(medie);

				// Caricamento matriciRegressione
				medie = new Vector();
				for (int i = 1; i < getNumCluster() + 1; i++) {
					CalcoloSet.setNomeFile(appo + studio + "r"
							+ Integer.toString(i) + ext);
					CalcoloSet.leggiMatrici();
					medie.addElement(CalcoloSet.getMatrice());
				}
				// The per-cluster regression matrices read by calcolaRicavoMinimo.
				setMatriciRegressione(medie);
			}

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			// Any read failure aborts the load after logging. Properties already set before the
			// failure keep their new values.
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Carica le matrici dello studio di settore; l'anno non è considerato.
	 * 
	 * @param codiceStudio
	 *            Il codice dello studio di settore usato.
	 * @param annoStudio
	 *            Il millesimo dello studio di settore usato.
	 */
	public void caricaMatrici(String codiceStudio, int annoStudio)
			throws IOException, ClassNotFoundException {

		// Delegates to the one-argument overload, so the choice of loader depends only on the
		// code.
		caricaMatrici(codiceStudio);

	}

	/**
	 * 
	 * Carica le matrici principali dai files quali inv, rmse, medie, coeff
	 * regressione e regressione.
	 * 
	 * @param codiceStudio
	 *            - Codice dello studio di settore su disco
	 */
	public void caricaMatrici2003(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Each file name is the code, a dot, the lower-cased code, a suffix and .ser. For
			// XX00U, the inverse file is XX00U.xx00uinv.ser and the first mean file is
			// XX00U.xx00um1.ser.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			// The studi2003 CalcoloSet keeps the file name and the read matrix between these
			// static calls, so set, read and get must stay in this order.
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rms" + ext);
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			// One mean file per cluster, numbered from 1 to getNumCluster().
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "m"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "c"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "r"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			// On failure, the matrices already set stay set, and a message-less exception of the
			// same type is thrown.
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * 
	 * Carica le matrici principali dai files quali inv, rmse, medie, coeff
	 * regressione e regressione.
	 * 
	 * @param codiceStudio
	 *            - Codice dello studio di settore su disco
	 */
	public void caricaMatrici2004(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Same file naming, suffixes (inv, rms, m, c, r) and call order as caricaMatrici2003,
			// but read through the studi2004 CalcoloSet.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rms" + ext);
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			// The loop bound comes from getNumCluster(), so the count must match the number of
			// cluster files on disk; a missing file ends in the IOException path.
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "m"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "c"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "r"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * 
	 * Carica le matrici principali dai files quali inv, rmse, medie, coeff
	 * regressione e regressione.
	 * 
	 * @param codiceStudio
	 *            - Codice dello studio di settore su disco
	 */
	public void caricaMatrici2005(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Same layout as caricaMatrici2003, read through the studi2005 CalcoloSet. The code is
			// lower-cased after the dot in every name.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rms" + ext);
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			// Means, then coefficients, then regression matrices are each read for clusters 1 to
			// getNumCluster().
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "m"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "c"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "r"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	
	/**
	 * Carica le matrici professionali (inv, rmt, n, d, s) dello studio,
	 * scegliendo la libreria in base allo studio
	 * 
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void caricaMatriciProf(String codiceStudio) throws IOException,
			ClassNotFoundException {

		// Routes codes with the same case-insensitive list matching as caricaMatrici. The
		// professional loaders read files with the suffixes inv, rmt, n, d and s instead of inv,
		// rms, m, c and r, and they fill the same five properties.
		try {

			if (codiceStudio.equalsIgnoreCase("SD12U")
					|| codiceStudio.equalsIgnoreCase("SG44U")
					|| codiceStudio.equalsIgnoreCase("SG61A")
					|| codiceStudio.equalsIgnoreCase("SG61B")
					|| codiceStudio.equalsIgnoreCase("SG61C")
					|| codiceStudio.equalsIgnoreCase("SG61D")
					|| codiceStudio.equalsIgnoreCase("SG61E")
					|| codiceStudio.equalsIgnoreCase("SG61F")
					|| codiceStudio.equalsIgnoreCase("SG61G")
					|| codiceStudio.equalsIgnoreCase("SG61H")
					|| codiceStudio.equalsIgnoreCase("SG65U")
					|| codiceStudio.equalsIgnoreCase("SM01U")
					|| codiceStudio.equalsIgnoreCase("SM02U")
					|| codiceStudio.equalsIgnoreCase("SM05A")
					|| codiceStudio.equalsIgnoreCase("SM05B")
					|| codiceStudio.equalsIgnoreCase("SM27C")) {
				// Each branch hands the code unchanged to the loader for that package.
				caricaMatriciProf2003(codiceStudio);
			} else if (codiceStudio.equalsIgnoreCase("SD01A")
					|| codiceStudio.equalsIgnoreCase("SD01B")
					|| codiceStudio.equalsIgnoreCase("SD02U")
					|| codiceStudio.equalsIgnoreCase("SD04A")
					|| codiceStudio.equalsIgnoreCase("SD04B")
					|| codiceStudio.equalsIgnoreCase("SD04C")
					|| codiceStudio.equalsIgnoreCase("SD04D")
					|| codiceStudio.equalsIgnoreCase("SD04E")
					|| codiceStudio.equalsIgnoreCase("SD06U")
					|| codiceStudio.equalsIgnoreCase("SD07A")
					|| codiceStudio.equalsIgnoreCase("SD07B")
					|| codiceStudio.equalsIgnoreCase("SD07C")
					|| codiceStudio.equalsIgnoreCase("SD07D")
					|| codiceStudio.equalsIgnoreCase("SD07E")
					|| codiceStudio.equalsIgnoreCase("SD07F")
					|| codiceStudio.equalsIgnoreCase("SD07G")
					|| codiceStudio.equalsIgnoreCase("SD08U")
					|| codiceStudio.equalsIgnoreCase("SD09A")
					|| codiceStudio.equalsIgnoreCase("SD09B")
					|| codiceStudio.equalsIgnoreCase("SD09C")
					|| codiceStudio.equalsIgnoreCase("SD09D")
					|| codiceStudio.equalsIgnoreCase("SD09E")
					|| codiceStudio.equalsIgnoreCase("SD10B")
					|| codiceStudio.equalsIgnoreCase("SD16U")
					|| codiceStudio.equalsIgnoreCase("SD18U")
					|| codiceStudio.equalsIgnoreCase("SD19U")
					|| codiceStudio.equalsIgnoreCase("SD20U")
					|| codiceStudio.equalsIgnoreCase("SD32U")
					|| codiceStudio.equalsIgnoreCase("SD34U")
					|| codiceStudio.equalsIgnoreCase("SK01U")
					|| codiceStudio.equalsIgnoreCase("SK03U")
					|| codiceStudio.equalsIgnoreCase("SK04U")
					|| codiceStudio.equalsIgnoreCase("SK05U")
					|| codiceStudio.equalsIgnoreCase("SK08U")
					|| codiceStudio.equalsIgnoreCase("SK16U")
					|| codiceStudio.equalsIgnoreCase("SK18U")
					|| codiceStudio.equalsIgnoreCase("SK20U")
					|| codiceStudio.equalsIgnoreCase("SK21U")
					|| codiceStudio.equalsIgnoreCase("SG31U")
					|| codiceStudio.equalsIgnoreCase("SG32U")
					|| codiceStudio.equalsIgnoreCase("SG34U")
					|| codiceStudio.equalsIgnoreCase("SG35U")
					|| codiceStudio.equalsIgnoreCase("SG36U")
					|| codiceStudio.equalsIgnoreCase("SG37U")
					|| codiceStudio.equalsIgnoreCase("SG39U")
					|| codiceStudio.equalsIgnoreCase("SG43U")
					|| codiceStudio.equalsIgnoreCase("SG47U")
					|| codiceStudio.equalsIgnoreCase("SG49U")
					|| codiceStudio.equalsIgnoreCase("SG50U")
					|| codiceStudio.equalsIgnoreCase("SG62U")
					|| codiceStudio.equalsIgnoreCase("SG63U")
					|| codiceStudio.equalsIgnoreCase("SG64U")
					|| codiceStudio.equalsIgnoreCase("SG66U")
					|| codiceStudio.equalsIgnoreCase("SG67U")
					|| codiceStudio.equalsIgnoreCase("SG70U")
					|| codiceStudio.equalsIgnoreCase("SG71U")
					|| codiceStudio.equalsIgnoreCase("SG72A")
					|| codiceStudio.equalsIgnoreCase("SG74U")
					|| codiceStudio.equalsIgnoreCase("SG75U")
					|| codiceStudio.equalsIgnoreCase("SM03A")
					|| codiceStudio.equalsIgnoreCase("SM03B")
					|| codiceStudio.equalsIgnoreCase("SM03C")
					|| codiceStudio.equalsIgnoreCase("SM03D")
					|| codiceStudio.equalsIgnoreCase("SM04U")
					|| codiceStudio.equalsIgnoreCase("SM06A")
					|| codiceStudio.equalsIgnoreCase("SM06B")
					|| codiceStudio.equalsIgnoreCase("SM06C")
					|| codiceStudio.equalsIgnoreCase("SM07U")
					|| codiceStudio.equalsIgnoreCase("SM08A")
					|| codiceStudio.equalsIgnoreCase("SM08B")
					|| codiceStudio.equalsIgnoreCase("SM09A")
					|| codiceStudio.equalsIgnoreCase("SM09B")
					|| codiceStudio.equalsIgnoreCase("SM10U")
					|| codiceStudio.equalsIgnoreCase("SM14U")
					|| codiceStudio.equalsIgnoreCase("SM15A")
					|| codiceStudio.equalsIgnoreCase("SM16U")
					|| codiceStudio.equalsIgnoreCase("SM19U")
					|| codiceStudio.equalsIgnoreCase("SM20U")
					|| codiceStudio.equalsIgnoreCase("SM27A")
					|| codiceStudio.equalsIgnoreCase("SM27B")
					|| codiceStudio.equalsIgnoreCase("SM28U")
					|| codiceStudio.equalsIgnoreCase("SM29U")
					|| codiceStudio.equalsIgnoreCase("SM40A")) {
				caricaMatriciProf2004(codiceStudio);
			} else if (codiceStudio.equalsIgnoreCase("SD03U")
					|| codiceStudio.equalsIgnoreCase("SD10A")
					|| codiceStudio.equalsIgnoreCase("SD14U")
					|| codiceStudio.equalsIgnoreCase("SD21U")
					|| codiceStudio.equalsIgnoreCase("SD22U")
					|| codiceStudio.equalsIgnoreCase("SD24A")
					|| codiceStudio.equalsIgnoreCase("SD24B")
					|| codiceStudio.equalsIgnoreCase("SD25U")
					|| codiceStudio.equalsIgnoreCase("SD26U")
					|| codiceStudio.equalsIgnoreCase("SD27U")
					|| codiceStudio.equalsIgnoreCase("SD28U")
					|| codiceStudio.equalsIgnoreCase("SD29U")
					|| codiceStudio.equalsIgnoreCase("SD33U")
					|| codiceStudio.equalsIgnoreCase("SD35U")
					|| codiceStudio.equalsIgnoreCase("SD36U")
					|| codiceStudio.equalsIgnoreCase("SD37U")
					|| codiceStudio.equalsIgnoreCase("SD38U")
					|| codiceStudio.equalsIgnoreCase("SD47U")
					|| codiceStudio.equalsIgnoreCase("SD48U")
					|| codiceStudio.equalsIgnoreCase("SG33U")
					|| codiceStudio.equalsIgnoreCase("SG46U")
					|| codiceStudio.equalsIgnoreCase("SG51U")
					|| codiceStudio.equalsIgnoreCase("SG55U")
					|| codiceStudio.equalsIgnoreCase("SG56U")
					|| codiceStudio.equalsIgnoreCase("SG58U")
					|| codiceStudio.equalsIgnoreCase("SG60U")
					|| codiceStudio.equalsIgnoreCase("SG68U")
					|| codiceStudio.equalsIgnoreCase("SG72B")
					|| codiceStudio.equalsIgnoreCase("SK02U")
					|| codiceStudio.equalsIgnoreCase("SK06U")
					|| codiceStudio.equalsIgnoreCase("SK10U")
					|| codiceStudio.equalsIgnoreCase("SK17U")
					|| codiceStudio.equalsIgnoreCase("SK19U")
					|| codiceStudio.equalsIgnoreCase("SK22U")
					|| codiceStudio.equalsIgnoreCase("SM11A")
					|| codiceStudio.equalsIgnoreCase("SM11B")
					|| codiceStudio.equalsIgnoreCase("SM12U")
					|| codiceStudio.equalsIgnoreCase("SM15B")
					|| codiceStudio.equalsIgnoreCase("SM17U")
					|| codiceStudio.equalsIgnoreCase("SM18A")
					|| codiceStudio.equalsIgnoreCase("SM18B")
					|| codiceStudio.equalsIgnoreCase("SM21A")
					|| codiceStudio.equalsIgnoreCase("SM21B")
					|| codiceStudio.equalsIgnoreCase("SM21C")
					|| codiceStudio.equalsIgnoreCase("SM21D")
					|| codiceStudio.equalsIgnoreCase("SM21E")
					|| codiceStudio.equalsIgnoreCase("SM21F")
					|| codiceStudio.equalsIgnoreCase("SM22A")
					|| codiceStudio.equalsIgnoreCase("SM22B")
					|| codiceStudio.equalsIgnoreCase("SM22C")
					|| codiceStudio.equalsIgnoreCase("SM25A")
					|| codiceStudio.equalsIgnoreCase("SM25B")
					|| codiceStudio.equalsIgnoreCase("SM30U")
					|| codiceStudio.equalsIgnoreCase("SM32U")
					|| codiceStudio.equalsIgnoreCase("SM35U")
					|| codiceStudio.equalsIgnoreCase("SM36U")
					|| codiceStudio.equalsIgnoreCase("SM37U")) {
				caricaMatriciProf2005(codiceStudio);
			} else if (codiceStudio.equalsIgnoreCase("SD05U")
					|| codiceStudio.equalsIgnoreCase("SD11U")
					|| codiceStudio.equalsIgnoreCase("SD13U")
					|| codiceStudio.equalsIgnoreCase("SD15U")
					|| codiceStudio.equalsIgnoreCase("SD17U")
					|| codiceStudio.equalsIgnoreCase("SD23U")
					|| codiceStudio.equalsIgnoreCase("SD30U")
					|| codiceStudio.equalsIgnoreCase("SD31U")
					|| codiceStudio.equalsIgnoreCase("SG38U")
					|| codiceStudio.equalsIgnoreCase("SG40U")
					|| codiceStudio.equalsIgnoreCase("SG42U")
					|| codiceStudio.equalsIgnoreCase("SG48U")
					|| codiceStudio.equalsIgnoreCase("SG52U")
					|| codiceStudio.equalsIgnoreCase("SG53U")
					|| codiceStudio.equalsIgnoreCase("SG54U")
					|| codiceStudio.equalsIgnoreCase("SG69U")
					|| codiceStudio.equalsIgnoreCase("SG73A")
					|| codiceStudio.equalsIgnoreCase("SG73B")
					|| codiceStudio.equalsIgnoreCase("SG76U")
					|| codiceStudio.equalsIgnoreCase("SG77U")
					|| codiceStudio.equalsIgnoreCase("SG78U")
					|| codiceStudio.equalsIgnoreCase("SG79U")
					|| codiceStudio.equalsIgnoreCase("SG81U")
					|| codiceStudio.equalsIgnoreCase("SG82U")
					|| codiceStudio.equalsIgnoreCase("SG83U")
					|| codiceStudio.equalsIgnoreCase("SG85U")
					|| codiceStudio.equalsIgnoreCase("SG87U")
					|| codiceStudio.equalsIgnoreCase("SG88U")
					|| codiceStudio.equalsIgnoreCase("SG89U")
					|| codiceStudio.equalsIgnoreCase("SM13U")
					|| codiceStudio.equalsIgnoreCase("SM23U")
					|| codiceStudio.equalsIgnoreCase("SM24U")
					|| codiceStudio.equalsIgnoreCase("SM26U")
					|| codiceStudio.equalsIgnoreCase("SM31U")
					|| codiceStudio.equalsIgnoreCase("SM33U")
					|| codiceStudio.equalsIgnoreCase("SM34U")
					|| codiceStudio.equalsIgnoreCase("SM39U")
					|| codiceStudio.equalsIgnoreCase("SM40B")
					|| codiceStudio.equalsIgnoreCase("SM42U")
					|| codiceStudio.equalsIgnoreCase("SM43U")
					|| codiceStudio.equalsIgnoreCase("SM44U")
					|| codiceStudio.equalsIgnoreCase("SM45U")
					|| codiceStudio.equalsIgnoreCase("SM46U")
					|| codiceStudio.equalsIgnoreCase("SM48U")
					|| codiceStudio.equalsIgnoreCase("SK23U")
					|| codiceStudio.equalsIgnoreCase("SK24U")
					|| codiceStudio.equalsIgnoreCase("SK25U")
					|| codiceStudio.equalsIgnoreCase("TK03U")
					|| codiceStudio.equalsIgnoreCase("TK04U")
					|| codiceStudio.equalsIgnoreCase("TK05U")
					|| codiceStudio.equalsIgnoreCase("TK18U")
					|| codiceStudio.equalsIgnoreCase("TK21U")) {
				caricaMatriciProf2006(codiceStudio);
			} else if (codiceStudio.equalsIgnoreCase("SD39U")
					|| codiceStudio.equalsIgnoreCase("SD40U")
					|| codiceStudio.equalsIgnoreCase("SD41U")
					|| codiceStudio.equalsIgnoreCase("SD42U")
					|| codiceStudio.equalsIgnoreCase("SD43U")
					|| codiceStudio.equalsIgnoreCase("SD44U")
					|| codiceStudio.equalsIgnoreCase("SD45U")
					|| codiceStudio.equalsIgnoreCase("SD46U")
					|| codiceStudio.equalsIgnoreCase("SD49U")
					|| codiceStudio.equalsIgnoreCase("SG41U")
					|| codiceStudio.equalsIgnoreCase("SG90U")
					|| codiceStudio.equalsIgnoreCase("SG91U")
					|| codiceStudio.equalsIgnoreCase("SG92U")
					|| codiceStudio.equalsIgnoreCase("SG93U")
					|| codiceStudio.equalsIgnoreCase("SG94U")
					|| codiceStudio.equalsIgnoreCase("SG95U")
					|| codiceStudio.equalsIgnoreCase("SK26U")
					|| codiceStudio.equalsIgnoreCase("SK27U")
					|| codiceStudio.equalsIgnoreCase("SK28U")
					|| codiceStudio.equalsIgnoreCase("SM41U")
					|| codiceStudio.equalsIgnoreCase("SM80U")
					|| codiceStudio.equalsIgnoreCase("SM82U")
					|| codiceStudio.equalsIgnoreCase("SM83U")
					|| codiceStudio.equalsIgnoreCase("SM84U")
					|| codiceStudio.equalsIgnoreCase("SM85U")
					|| codiceStudio.equalsIgnoreCase("SM86U")
					|| codiceStudio.equalsIgnoreCase("TD01U")
					|| codiceStudio.equalsIgnoreCase("TD02U")
					|| codiceStudio.equalsIgnoreCase("TD06U")
					|| codiceStudio.equalsIgnoreCase("TD07A")
					|| codiceStudio.equalsIgnoreCase("TD07B")
					|| codiceStudio.equalsIgnoreCase("TD08U")
					|| codiceStudio.equalsIgnoreCase("TD10B")
					|| codiceStudio.equalsIgnoreCase("TD12U")
					|| codiceStudio.equalsIgnoreCase("TD13U")
					|| codiceStudio.equalsIgnoreCase("TD14U")
					|| codiceStudio.equalsIgnoreCase("TD18U")
					|| codiceStudio.equalsIgnoreCase("TD34U")
					|| codiceStudio.equalsIgnoreCase("TG39U")
					|| codiceStudio.equalsIgnoreCase("TG44U")
					|| codiceStudio.equalsIgnoreCase("TG61A")
					|| codiceStudio.equalsIgnoreCase("TG61B")
					|| codiceStudio.equalsIgnoreCase("TG61C")
					|| codiceStudio.equalsIgnoreCase("TG61D")
					|| codiceStudio.equalsIgnoreCase("TG61E")
					|| codiceStudio.equalsIgnoreCase("TG61F")
					|| codiceStudio.equalsIgnoreCase("TG61G")
					|| codiceStudio.equalsIgnoreCase("TG61H")
					|| codiceStudio.equalsIgnoreCase("TG66U")
					|| codiceStudio.equalsIgnoreCase("TG67U")
					|| codiceStudio.equalsIgnoreCase("TG74U")
					|| codiceStudio.equalsIgnoreCase("TK02U")
					|| codiceStudio.equalsIgnoreCase("TK06U")
					|| codiceStudio.equalsIgnoreCase("TK17U")
					|| codiceStudio.equalsIgnoreCase("TM01U")
					|| codiceStudio.equalsIgnoreCase("TM02U")
					|| codiceStudio.equalsIgnoreCase("TM03A")
					|| codiceStudio.equalsIgnoreCase("TM03B")
					|| codiceStudio.equalsIgnoreCase("TM03C")
					|| codiceStudio.equalsIgnoreCase("TM03D")
					|| codiceStudio.equalsIgnoreCase("TM04U")
					|| codiceStudio.equalsIgnoreCase("TM05U")
					|| codiceStudio.equalsIgnoreCase("TM07U")
					|| codiceStudio.equalsIgnoreCase("TM15A")
					|| codiceStudio.equalsIgnoreCase("TM27A")
					|| codiceStudio.equalsIgnoreCase("TM27B")
					|| codiceStudio.equalsIgnoreCase("TM28U")
					|| codiceStudio.equalsIgnoreCase("TM40A")) {
				caricaMatriciProf2007(codiceStudio);
			} else if (codiceStudio.equalsIgnoreCase("SG57U")
					|| codiceStudio.equalsIgnoreCase("SG96U")
					|| codiceStudio.equalsIgnoreCase("SK29U")
					|| codiceStudio.equalsIgnoreCase("SM47U")
					|| codiceStudio.equalsIgnoreCase("SM81U")
					|| codiceStudio.equalsIgnoreCase("TD03U")
					|| codiceStudio.equalsIgnoreCase("TD04A")
					|| codiceStudio.equalsIgnoreCase("TD04B")
					|| codiceStudio.equalsIgnoreCase("TD09A")
					|| codiceStudio.equalsIgnoreCase("TD09B")
					|| codiceStudio.equalsIgnoreCase("TD16U")
					|| codiceStudio.equalsIgnoreCase("TD19U")
					|| codiceStudio.equalsIgnoreCase("TD20U")
					|| codiceStudio.equalsIgnoreCase("TD21U")
					|| codiceStudio.equalsIgnoreCase("TD24U")
					|| codiceStudio.equalsIgnoreCase("TD26U")
					|| codiceStudio.equalsIgnoreCase("TD27U")
					|| codiceStudio.equalsIgnoreCase("TD28U")
					|| codiceStudio.equalsIgnoreCase("TD32U")
					|| codiceStudio.equalsIgnoreCase("TD33U")
					|| codiceStudio.equalsIgnoreCase("TD35U")
					|| codiceStudio.equalsIgnoreCase("TD38U")
					|| codiceStudio.equalsIgnoreCase("TD47U")
					|| codiceStudio.equalsIgnoreCase("TG31U")
					|| codiceStudio.equalsIgnoreCase("TG33U")
					|| codiceStudio.equalsIgnoreCase("TG34U")
					|| codiceStudio.equalsIgnoreCase("TG36U")
					|| codiceStudio.equalsIgnoreCase("TG37U")
					|| codiceStudio.equalsIgnoreCase("TG50U")
					|| codiceStudio.equalsIgnoreCase("TG51U")
					|| codiceStudio.equalsIgnoreCase("TG55U")
					|| codiceStudio.equalsIgnoreCase("TG58U")
					|| codiceStudio.equalsIgnoreCase("TG60U")
					|| codiceStudio.equalsIgnoreCase("TG68U")
					|| codiceStudio.equalsIgnoreCase("TG70U")
					|| codiceStudio.equalsIgnoreCase("TG72A")
					|| codiceStudio.equalsIgnoreCase("TG72B")
					|| codiceStudio.equalsIgnoreCase("TG75U")
					|| codiceStudio.equalsIgnoreCase("TK01U")
					|| codiceStudio.equalsIgnoreCase("TK08U")
					|| codiceStudio.equalsIgnoreCase("TK16U")
					|| codiceStudio.equalsIgnoreCase("TK20U")
					|| codiceStudio.equalsIgnoreCase("TK56U")
					|| codiceStudio.equalsIgnoreCase("TM06A")
					|| codiceStudio.equalsIgnoreCase("TM06B")
					|| codiceStudio.equalsIgnoreCase("TM08U")
					|| codiceStudio.equalsIgnoreCase("TM09A")
					|| codiceStudio.equalsIgnoreCase("TM09B")
					|| codiceStudio.equalsIgnoreCase("TM10U")
					|| codiceStudio.equalsIgnoreCase("TM15B")
					|| codiceStudio.equalsIgnoreCase("TM16U")
					|| codiceStudio.equalsIgnoreCase("TM18A")
					|| codiceStudio.equalsIgnoreCase("TM18B")
					|| codiceStudio.equalsIgnoreCase("TM19U")
					|| codiceStudio.equalsIgnoreCase("TM20U")
					|| codiceStudio.equalsIgnoreCase("TM21A")
					|| codiceStudio.equalsIgnoreCase("TM21B")
					|| codiceStudio.equalsIgnoreCase("TM21C")
					|| codiceStudio.equalsIgnoreCase("TM21D")
					|| codiceStudio.equalsIgnoreCase("TM21E")
					|| codiceStudio.equalsIgnoreCase("TM22A")
					|| codiceStudio.equalsIgnoreCase("TM22B")
					|| codiceStudio.equalsIgnoreCase("TM22C")
					|| codiceStudio.equalsIgnoreCase("TM25A")
					|| codiceStudio.equalsIgnoreCase("TM25B")
					|| codiceStudio.equalsIgnoreCase("TM29U")
					|| codiceStudio.equalsIgnoreCase("TM30U")
					|| codiceStudio.equalsIgnoreCase("TM32U")
					|| codiceStudio.equalsIgnoreCase("TM35U")) {
				caricaMatriciProf2008(codiceStudio);
			} else if (codiceStudio.equalsIgnoreCase("TD05U")
					|| codiceStudio.equalsIgnoreCase("TD11U")
					|| codiceStudio.equalsIgnoreCase("TD15U")
					|| codiceStudio.equalsIgnoreCase("TD17U")
					|| codiceStudio.equalsIgnoreCase("TD22U")
					|| codiceStudio.equalsIgnoreCase("TD23U")
					|| codiceStudio.equalsIgnoreCase("TD25U")
					|| codiceStudio.equalsIgnoreCase("TD29U")
					|| codiceStudio.equalsIgnoreCase("TD30U")
					|| codiceStudio.equalsIgnoreCase("TD31U")
					|| codiceStudio.equalsIgnoreCase("TD36U")
					|| codiceStudio.equalsIgnoreCase("TD37U")
					|| codiceStudio.equalsIgnoreCase("SG98U")
					|| codiceStudio.equalsIgnoreCase("SG99U")
					|| codiceStudio.equalsIgnoreCase("TG38U")
					|| codiceStudio.equalsIgnoreCase("TG40U")
					|| codiceStudio.equalsIgnoreCase("TG42U")
					|| codiceStudio.equalsIgnoreCase("TG46U")
					|| codiceStudio.equalsIgnoreCase("TG48U")
					|| codiceStudio.equalsIgnoreCase("TG52U")
					|| codiceStudio.equalsIgnoreCase("TG53U")
					|| codiceStudio.equalsIgnoreCase("TG54U")
					|| codiceStudio.equalsIgnoreCase("TG69U")
					|| codiceStudio.equalsIgnoreCase("TG73A")
					|| codiceStudio.equalsIgnoreCase("TG73B")
					|| codiceStudio.equalsIgnoreCase("TG76U")
					|| codiceStudio.equalsIgnoreCase("TG77U")
					|| codiceStudio.equalsIgnoreCase("TG78U")
					|| codiceStudio.equalsIgnoreCase("TG79U")
					|| codiceStudio.equalsIgnoreCase("TG81U")
					|| codiceStudio.equalsIgnoreCase("TG82U")
					|| codiceStudio.equalsIgnoreCase("TG83U")
					|| codiceStudio.equalsIgnoreCase("TG85U")
					|| codiceStudio.equalsIgnoreCase("TG87U")
					|| codiceStudio.equalsIgnoreCase("TG88U")
					|| codiceStudio.equalsIgnoreCase("TG89U")
					|| codiceStudio.equalsIgnoreCase("SK30U")
					|| codiceStudio.equalsIgnoreCase("TK10U")
					|| codiceStudio.equalsIgnoreCase("TK19U")
					|| codiceStudio.equalsIgnoreCase("TK22U")
					|| codiceStudio.equalsIgnoreCase("TK23U")
					|| codiceStudio.equalsIgnoreCase("TK24U")
					|| codiceStudio.equalsIgnoreCase("TK25U")
					|| codiceStudio.equalsIgnoreCase("UK03U")
					|| codiceStudio.equalsIgnoreCase("UK04U")
					|| codiceStudio.equalsIgnoreCase("UK05U")
					|| codiceStudio.equalsIgnoreCase("UK18U")
					|| codiceStudio.equalsIgnoreCase("UK21U")
					|| codiceStudio.equalsIgnoreCase("SM87U")
					|| codiceStudio.equalsIgnoreCase("SM88U")
					|| codiceStudio.equalsIgnoreCase("TM11U")
					|| codiceStudio.equalsIgnoreCase("TM12U")
					|| codiceStudio.equalsIgnoreCase("TM13U")
					|| codiceStudio.equalsIgnoreCase("TM17U")
					|| codiceStudio.equalsIgnoreCase("TM23U")
					|| codiceStudio.equalsIgnoreCase("TM24U")
					|| codiceStudio.equalsIgnoreCase("TM31U")
					|| codiceStudio.equalsIgnoreCase("TM33U")
					|| codiceStudio.equalsIgnoreCase("TM34U")
					|| codiceStudio.equalsIgnoreCase("TM36U")
					|| codiceStudio.equalsIgnoreCase("TM37U")
					|| codiceStudio.equalsIgnoreCase("TM39U")
					|| codiceStudio.equalsIgnoreCase("TM40B")
					|| codiceStudio.equalsIgnoreCase("TM42U")
					|| codiceStudio.equalsIgnoreCase("TM43U")
					|| codiceStudio.equalsIgnoreCase("TM44U")
					|| codiceStudio.equalsIgnoreCase("TM45U")
					|| codiceStudio.equalsIgnoreCase("TM46U")
					|| codiceStudio.equalsIgnoreCase("TM48U")) {
				caricaMatriciProf2009(codiceStudio);
			} else {

				// Unlike the fallback in caricaMatrici, this one lower-cases the code after the
				// dot and adds no region prefix. For XX00U, the RMSE file is XX00U.xx00urmt.ser.
				String ext = ".ser";

				// Caricamento matriceVarianzeCovarianze
				CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "inv" + ext);
				// The same static set, read and get order applies to every file.
				CalcoloSet.leggiMatrici();

				setMatriceCovarianza(CalcoloSet.getMatrice());

				// Caricamento matriceRmse
				CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "rmt" + ext);
				CalcoloSet.leggiMatrici();

				setMatriceRmse(CalcoloSet.getMatrice());

				// Caricamento matriciMedie
				Vector medie = new Vector();
				// The n files fill the mean vector, the d files the coefficients and the s files
				// the regression matrices. Each set is numbered from 1 to getNumCluster().
				for (int i = 1; i < getNumCluster() + 1; i++) {
					CalcoloSet.setNomeFile(codiceStudio + "."
							+ codiceStudio.toLowerCase() + "n"
							+ Integer.toString(i) + ext);
					CalcoloSet.leggiMatrici();
					medie.addElement(CalcoloSet.getMatrice());
				}
				setMatriciMedie(medie);

				// Caricamento matriciCoefficientiRegressione
				medie = new Vector();
				for (int i = 1; i < getNumCluster() + 1; i++) {
					CalcoloSet.setNomeFile(codiceStudio + "."
							+ codiceStudio.toLowerCase() + "d"
							+ Integer.toString(i) + ext);
					CalcoloSet.leggiMatrici();
					medie.addElement(CalcoloSet.getMatrice());
				}
				setMatriciCoefficientiRegressione(medie);

				// Caricamento matriciRegressione
				medie = new Vector();
				for (int i = 1; i < getNumCluster() + 1; i++) {
					CalcoloSet.setNomeFile(codiceStudio + "."
							+ codiceStudio.toLowerCase() + "s"
							+ Integer.toString(i) + ext);
					CalcoloSet.leggiMatrici();
					medie.addElement(CalcoloSet.getMatrice());
				}
				setMatriciRegressione(medie);

			}

		} catch (IOException ioex) {
			// After a failure, properties loaded earlier in the same call keep their new values.
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Carica le matrici professionali dello studio; l'anno non è considerato.
	 * 
	 * @param codiceStudio
	 *            String : codice studio
	 * @param annoStudio
	 *            int : anno studio
	 */
	public void caricaMatriciProf(String codiceStudio, int annoStudio)
			throws IOException, ClassNotFoundException {

		// Delegates to the one-argument overload, so only the code decides which loader runs.
		caricaMatriciProf(codiceStudio);

	}

	/**
	 * Method caricaMatriciProf2003.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatriciProf2003(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Same professional layout as the fallback, read through the studi2003 CalcoloSet. For
			// two clusters it reads inv, rmt, n1, n2, d1, d2, s1 and s2, in that order.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rmt" + ext);
			finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "n"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "d"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "s"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2003.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2003.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatriciProf2004.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatriciProf2004(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Professional layout read through the studi2004 CalcoloSet, with the code lower-cased
			// after the dot.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rmt" + ext);
			finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "n"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "d"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "s"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2004.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2004.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatriciProf2005.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatriciProf2005(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Professional layout read through the studi2005 CalcoloSet. The file order and
			// cluster numbering are the same as in the other professional loaders.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rmt" + ext);
			finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "n"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "d"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "s"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2005.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2005.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatriciProf2006.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatriciProf2006(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Professional layout read through the studi2006 CalcoloSet.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rmt" + ext);
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "n"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "d"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "s"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatriciProf2007.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	private void caricaMatriciProf2007(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Professional layout read through the studi2007 gericomotore CalcoloSet. This loader
			// is private and reached only from caricaMatriciProf.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "inv" + ext);
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "rmt" + ext);
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "n" + Integer.toString(i) + ext);
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "d" + Integer.toString(i) + ext);
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "s" + Integer.toString(i) + ext);
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatriciProf2008.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	private void caricaMatriciProf2008(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Professional layout read through the studi2008 gericomotore CalcoloSet. Like the
			// 2007 variant, it is reached only through caricaMatriciProf.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "inv" + ext);
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "rmt" + ext);
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "n" + Integer.toString(i) + ext);
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "d" + Integer.toString(i) + ext);
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "s" + Integer.toString(i) + ext);
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatriciProf2009.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	private void caricaMatriciProf2009(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {

			// Professional layout read through the studi2009 gericomotore CalcoloSet, with the
			// same static call order for every file.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "inv" + ext);
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "rmt" + ext);
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "n" + Integer.toString(i) + ext);
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "d" + Integer.toString(i) + ext);
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "s" + Integer.toString(i) + ext);
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);

		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Segnala agli altri componenti con registrazione al PropertyChangeListener
	 * l'avvenuto cambiamento di una proprieta.
	 * 
	 * @param propertyName
	 *            String
	 * @param oldValue
	 *            Object
	 * @param newValue
	 *            Object
	 */
	public void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		// Delegates to PropertyChangeSupport, which sends no notification when the old and new
		// values are equal and both non-null.
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Ottiene l'esito del calcolo
	 * 
	 * @return Esito
	 */
	public Esito getEsito() {
		// Created on first use. getEsito returns null only if the Esito constructor fails, in
		// which case a message is printed to standard error.
		if (fieldEsito == null) {
			try {
				fieldEsito = new Esito();
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating esito property.");
			}
		}
		return fieldEsito;
	}

	/**
	 * Ottiene il livello di trace della classe
	 * 
	 * @return int
	 */
	public int getLivelloTrace() {
		return fieldLivelloTrace;
	}

	/**
	 * Ottiene la matrice delle covarianze
	 * 
	 * @return Matrice
	 */
	public Matrice getMatriceCovarianza() {
		// Returns an empty 0×0 matrix until a matrix is loaded, so calling a calculation before
		// loading works on an empty matrix rather than on null.
		if (fieldMatriceCovarianza == null) {
			try {
				fieldMatriceCovarianza = new Matrice(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating matriceCovarianza property.");
			}
		}
		return fieldMatriceCovarianza;
	}

	/**
	 * Ottiene la matrice di input
	 * 
	 * @return Matrice
	 */
	public Matrice getMatriceInput() {
		// The input also defaults to 0×0. It must be set with setMatriceInput before calcola, so
		// that its shape matches the mean matrices.
		if (fieldMatriceInput == null) {
			try {
				fieldMatriceInput = new Matrice(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating matriceInput property.");
			}
		}
		return fieldMatriceInput;
	}

	/**
	 * Ottiene la matrice delle RMSE
	 * 
	 * @return Matrice
	 */
	public Matrice getMatriceRmse() {
		// The default 0×0 matrix has zero columns, so the point-revenue step would score no
		// clusters.
		if (fieldMatriceRmse == null) {
			try {
				fieldMatriceRmse = new Matrice(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating matriceRmse property.");
			}
		}
		return fieldMatriceRmse;
	}

	/**
	 * Ottiene la matrice delle variabili di regressione
	 * 
	 */
	public Matrice getMatriceVariabiliRegressione() {
		// The default 0×0 matrix is not a single row, so matrix2vector would reject it in the
		// revenue summary.
		if (fieldMatriceVariabiliRegressione == null) {
			try {
				fieldMatriceVariabiliRegressione = new Matrice(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating matriceVariabiliRegressione property.");
			}
		}
		return fieldMatriceVariabiliRegressione;
	}
	
	/**
	 * Ottiene la matrice delle variabili di regressione EtaP
	 * 
	 */
	public Matrice getMatriceVariabiliRegressioneEtaP() {
		// Defaults to 0×0 like the regular variable row. It must be set before calcolaEtaP.
		if (fieldMatriceVariabiliRegressioneEtaP == null) {
			try {
				fieldMatriceVariabiliRegressioneEtaP = new Matrice(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating matriceVariabiliRegressioneEtaP property.");
			}
		}
		return fieldMatriceVariabiliRegressioneEtaP;
	}

	/**
	 * Ottiene il vettore di matrici relativo ai coefficienti di regressione
	 * 
	 */
	public Vector getMatriciCoefficientiRegressione() {
		// Defaults to an empty vector, so a point-revenue step run with one or more clusters
		// before loading fails with an index error on the first cluster.
		if (fieldMatriciCoefficientiRegressione == null) {
			try {
				fieldMatriciCoefficientiRegressione = new Vector();
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating matriciCoefficientiRegressione property.");
			}
		}
		return fieldMatriciCoefficientiRegressione;
	}

	/**
	 * Ottiene il vettore di matrici relativo alle medie
	 * 
	 * @return Vector
	 */
	public Vector getMatriciMedie() {
		// Defaults to empty. The discriminant step then scores zero clusters and returns an empty
		// vector.
		if (fieldMatriciMedie == null) {
			try {
				fieldMatriciMedie = new Vector();
			} catch (java.lang.Throwable ivjExc) {
				System.err.println("Exception creating matriciMedie property.");
			}
		}
		return fieldMatriciMedie;
	}

	/**
	 * Estrae il vettore di matrici relative al calcolo delle regressioni
	 * 
	 */
	public Vector getMatriciRegressione() {
		// Defaults to an empty vector until a loader stores the regression matrices.
		if (fieldMatriciRegressione == null) {
			try {
				fieldMatriciRegressione = new Vector();
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating matriciRegressione property.");
			}
		}
		return fieldMatriciRegressione;
	}

	/**
	 * Ottiene il numero di cluster presenti nello studio
	 * 
	 * @return int
	 */
	public int getNumCluster() {
		return fieldNumCluster;
	}

	/**
	 * Ottiene il vettore dei parametri della riga di trace corrente
	 * 
	 * @return Vector
	 */
	public Vector getParametriTrace() {
		// Created on first use. Every trace point shares this one vector and clears it before
		// adding its items.
		if (fieldParametriTrace == null) {
			try {
				fieldParametriTrace = new Vector();
			} catch (java.lang.Throwable ivjExc) {
				System.err
						.println("Exception creating parametriTrace property.");
			}
		}
		return fieldParametriTrace;
	}

	/**
	 * Ottiene il livello percentuale di esecuzione
	 * 
	 * @return int
	 */
	public int getPercentualeEsecuzione() {
		return fieldPercentualeEsecuzione;
	}

	/**
	 * Ottiene il vettore delle stringhe di trace
	 * 
	 * @return Vector
	 */
	public Vector getVettoreTrace() {
		// Returned by reference, so callers that modify the vector change the trace that calcola
		// later writes to file.
		return fieldVettoreTrace;
	}

	/**
	 * Restituisce sempre false.
	 * 
	 * @param codice
	 *            String
	 * @return boolean
	 */
	private boolean isStudio2003(String codice) {
		boolean risultato = false;
		return risultato;
	}

	/**
	 * Metodo per convertire una matrice da 1 riga in un vettore di
	 * elementi di tipo Double
	 * 
	 * @param matrice
	 *            Matrice
	 * 
	 * @return Vector
	 */
	public static Vector matrix2vector(Matrice matrice) throws MatriceException {

		// Only single-row matrices are accepted. Anything else throws
		// DimensioneMatriceErrataException before any element is read.
		if (matrice.righe != 1)
			throw new DimensioneMatriceErrataException();

		Vector vet = new Vector();
		try {
			// Example: a 1×3 matrix holding 4, 5 and 6 becomes a Vector of the three Doubles 4.0,
			// 5.0 and 6.0.
			for (int j = 0; j < matrice.colonne; j++) {

				vet.addElement(new Double(matrice.elementAt(0, j)));
			}
			
			return vet;
			
			
		} catch (MatriceException maex) {
			MetodiUtili.logEccezioni(maex);
			throw new MatriceException();
		}

	}

	
   

	/**
	 * Metodo che fa la somma dei prodotti tra gli elementi corrispondenti dei
	 * due vettori passati.
	 * 
	 * @return double
	 */
	public double moltiplicaVector(Vector v, Vector w)
			throws VettoreException {
		double somma = 0;

		// The sizes must match, and every element must be a Double for the casts below to succeed.
		// Two empty vectors give 0.
		if (v.size() != w.size()) {
			throw new DimensioniVettoreNonCongruentiException();
		}

		// Example: (1000, 2000) with (0.731, 0.269) gives 731 + 538 = 1269.
		for (int j = 0; j < v.size(); j++) {
			somma += ((Double) v.elementAt(j)).doubleValue()
					* ((Double) w.elementAt(j)).doubleValue();
		}
		return somma;
	}



	/**
	 * Rimuove il registrazione dal PropertyChangeListener di un listener
	 * 
	 * @param l
	 *            java.beans.PropertyChangeListener
	 */
	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l) {
		propertyChange.removePropertyChangeListener(l);
	}

	/**
	 * Aggiunge al vettore di trace una riga con data e parametri correnti
	 */
	private void scriviTrace() {
		try {
			// Each line is the current time formatted by dataAStringa, followed by the parameter
			// vector's toString and a line separator. Vector renders its items in brackets,
			// separated by commas, so the parameters Risultato and 2.0 end the line with
			// [Risultato, 2.0].
			Date d = new Date();
			MetodiUtili metodiutili = new MetodiUtili();
			String rigaOra = metodiutili.dataAStringa(d);
			String rigaTrace = getParametriTrace().toString();
			rigaOra = rigaOra.concat(rigaTrace);
			// Lines are only ever appended here; nothing in this class clears the trace vector.
			getVettoreTrace().addElement(rigaOra + IConst.LINE_SEPARATOR);
		} catch (Exception ex) {
			// Every failure is logged here, so scriviTrace does not throw to its callers. The try
			// blocks around its calls add a second guard.
			MetodiUtili.logEccezioni(ex);
		}

	}

	/**
	 * Imposta l'esito del calcolo
	 * 
	 * @param newValue
	 *            Esito
	 */
	public void setEsito(Esito newValue) {
		Esito oldValue = fieldEsito;
		fieldEsito = newValue;
		firePropertyChange("esito", oldValue, newValue);
	}

	/**
	 * Imposta il livello di trace della classe
	 * 
	 * @param newValue
	 *            int
	 */
	public void setLivelloTrace(int newValue) {
		int oldValue = fieldLivelloTrace;
		// A level of 0 or lower leaves only the start and end lines that calcola and calcolaEtaP
		// write unconditionally. A level of 9 or more enables every dump.
		fieldLivelloTrace = newValue;
		firePropertyChange("livelloTrace", new Integer(oldValue), new Integer(
				newValue));
	}

	/**
	 * Imposta la matrice delle covarianze
	 * 
	 * @param newValue
	 *            Matrice
	 */
	public void setMatriceCovarianza(Matrice newValue) {
		Matrice oldValue = fieldMatriceCovarianza;
		// The calculation reads this property through its getter at each use, so a matrix set
		// between two calcola calls takes effect on the next call.
		fieldMatriceCovarianza = newValue;
		firePropertyChange("matriceCovarianza", oldValue, newValue);
	}

	/**
	 * Imposta la matrice di input considerata dall'analisi discriminante
	 * 
	 * @param newValue
	 *            Matrice
	 */
	public void setMatriceInput(Matrice newValue) {
		Matrice oldValue = fieldMatriceInput;
		// The input row drives the discriminant step. It must have the same shape as each cluster
		// mean.
		fieldMatriceInput = newValue;
		firePropertyChange("matriceInput", oldValue, newValue);
	}

	/**
	 * Imposta la matrice delle RMSE
	 * 
	 * @param newValue
	 *            Matrice
	 */
	public void setMatriceRmse(Matrice newValue) {
		Matrice oldValue = fieldMatriceRmse;
		// calcolaRicavoPuntuale and calcolaRicavoPuntualeEtaP also call this setter when they
		// reshape a one-column matrix, so listeners see that change as well.
		fieldMatriceRmse = newValue;
		firePropertyChange("matriceRmse", oldValue, newValue);
	}

	/**
	 * Imposta la matrice delle variabili di regressione
	 * 
	 * @param newValue
	 *            Matrice
	 */
	public void setMatriceVariabiliRegressione(Matrice newValue) {
		Matrice oldValue = fieldMatriceVariabiliRegressione;
		// This row feeds the point revenues, the variance terms of the minimum revenues and the
		// variable list in the summary. It must be a single row.
		fieldMatriceVariabiliRegressione = newValue;
		firePropertyChange("matriceVariabiliRegressione", oldValue,
				newValue);
	}

	/**
	 * Imposta la matrice delle variabili di regressione EtaP
	 * 
	 * @param newValue
	 *            Matrice
	 */
	public void setMatriceVariabiliRegressioneEtaP(Matrice newValue) {
		Matrice oldValue = fieldMatriceVariabiliRegressioneEtaP;
		// Read only by the EtaP path, where it is also subtracted from the regular variable row.
		fieldMatriceVariabiliRegressioneEtaP = newValue;
		firePropertyChange("matriceVariabiliRegressioneEtaP", oldValue,
				newValue);
	}

	/**
	 * Imposta il vettore di matrici relativo ai coefficienti di regressione
	 * 
	 * @param newValue
	 *            Vector
	 */
	public void setMatriciCoefficientiRegressione(Vector newValue) {
		Vector oldValue = fieldMatriciCoefficientiRegressione;
		// The order of the elements must follow the cluster numbering, because each one is looked
		// up by cluster index.
		fieldMatriciCoefficientiRegressione = newValue;
		firePropertyChange("matriciCoefficientiRegressione", oldValue,
				newValue);
	}

	/**
	 * Imposta il vettore di matrici relativo alle medie
	 * 
	 * @param newValue
	 *            Vector
	 */
	public void setMatriciMedie(Vector newValue) {
		Vector oldValue = fieldMatriciMedie;
		// The size of this vector sets how many clusters the discriminant step scores.
		fieldMatriciMedie = newValue;
		firePropertyChange("matriciMedie", oldValue, newValue);
	}

	/**
	 * Imposta il vettore di matrici relativo ai calcoli di regressione
	 * 
	 * @param newValue
	 *            Vector
	 */
	public void setMatriciRegressione(Vector newValue) {
		Vector oldValue = fieldMatriciRegressione;
		// The elements are indexed by cluster in calcolaRicavoMinimo.
		fieldMatriciRegressione = newValue;
		firePropertyChange("matriciRegressione", oldValue, newValue);
	}

	/**
	 * Imposta il numero di cluster presenti nello studio
	 * 
	 * @param newValue
	 *            int
	 */
	public void setNumCluster(int newValue) {
		int oldValue = fieldNumCluster;
		// Every loader reads this count to decide how many per-cluster files to open, so it must
		// be set before caricaMatrici or caricaMatriciProf. Changing it afterwards does not reload
		// anything.
		fieldNumCluster = newValue;
		firePropertyChange("numCluster", new Integer(oldValue), new Integer(
				newValue));
	}

	/**
	 * Imposta il vettore dei parametri della riga di trace corrente
	 * 
	 * @param newValue
	 *            Vector
	 */
	public void setParametriTrace(Vector newValue) {
		Vector oldValue = fieldParametriTrace;
		// Replacing this vector changes the vector that every later trace point clears and fills.
		fieldParametriTrace = newValue;
		firePropertyChange("parametriTrace", oldValue, newValue);
	}

	/**
	 * Imposta il valore di stato di percentuale di esecuzione
	 * 
	 * @param newValue
	 *            int
	 */
	public void setPercentualeEsecuzione(int newValue) {
		int oldValue = fieldPercentualeEsecuzione;
		fieldPercentualeEsecuzione = newValue;
		firePropertyChange("percentualeEsecuzione", new Integer(oldValue),
				new Integer(newValue));
	}

	/**
	 * Imposta il percorso del file
	 * 
	 * @param newValue
	 *            String
	 */
	public void setPercorsoFile(String newValue) {
		String oldValue = fieldPercorsoFile;
		fieldPercorsoFile = newValue;
		firePropertyChange("percorsoFile", oldValue, newValue);
	}

	/**
	 * Imposta il vettore contenente le stringhe di trace
	 * 
	 * @param newValue
	 *            Vector
	 */
	public void setVettoreTrace(Vector newValue) {
		// Unlike the other setters, this one fires no property event. Supplying a fresh vector
		// starts a new trace, because the calculation methods only append to it.
		fieldVettoreTrace = newValue;
	}
	
	/**
	 * Method caricaMatrici2006.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatrici2006(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Same naming, suffixes (inv, rms, m, c, r) and order as caricaMatrici2003, but read
			// through the studi2006 CalcoloSet.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "inv" + ext);
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
					+ codiceStudio.toLowerCase() + "rms" + ext);
			finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			// One file per cluster, numbered from 1 to getNumCluster(), for each of the three
			// per-cluster vectors.
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "m"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "c"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "."
						+ codiceStudio.toLowerCase() + "r"
						+ Integer.toString(i) + ext);
				finanze.IDTE.studi2006.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2006.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatrici2007.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatrici2007(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Same layout as the other per-package loaders, read through the studi2007
			// gericomotore CalcoloSet.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "inv" + ext);
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "rms" + ext);
			finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "m" + Integer.toString(i) + ext);
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "c" + Integer.toString(i) + ext);
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "r" + Integer.toString(i) + ext);
				finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2007.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatrici2008.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatrici2008(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Same layout, read through the studi2008 gericomotore CalcoloSet. The static set,
			// read and get order must be kept for each file.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "inv" + ext);
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "rms" + ext);
			finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "m" + Integer.toString(i) + ext);
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "c" + Integer.toString(i) + ext);
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "r" + Integer.toString(i) + ext);
				finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2008.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Method caricaMatrici2009.
	 * 
	 * @param codiceStudio
	 *            String
	 */
	public void caricaMatrici2009(String codiceStudio) throws IOException,
			ClassNotFoundException {

		try {
			// Same layout, read through the studi2009 gericomotore CalcoloSet, with the code
			// lower-cased after the dot.
			String ext = ".ser";

			// Caricamento matriceVarianzeCovarianze
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "inv" + ext);
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceCovarianza(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriceRmse
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
					+ "rms" + ext);
			finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();

			setMatriceRmse(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());

			// Caricamento matriciMedie
			Vector medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "m" + Integer.toString(i) + ext);
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciMedie(medie);

			// Caricamento matriciCoefficientiRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "c" + Integer.toString(i) + ext);
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciCoefficientiRegressione(medie);

			// Caricamento matriciRegressione
			medie = new Vector();
			for (int i = 1; i < getNumCluster() + 1; i++) {
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.setNomeFile(codiceStudio + "." + codiceStudio.toLowerCase()
						+ "r" + Integer.toString(i) + ext);
				finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.leggiMatrici();
				medie.addElement(finanze.IDTE.studi2009.gericomotore.modelEntity.CalcoloSet.getMatrice());
			}
			setMatriciRegressione(medie);
		} catch (IOException ioex) {
			MetodiUtili.logEccezioni(ioex);
			throw new IOException();
		} catch (ClassNotFoundException cnfex) {
			MetodiUtili.logEccezioni(cnfex);
			throw new ClassNotFoundException();
		}

	}

	/**
	 * Metodo per convertire un vettore di elementi di tipo Double in una
	 * matrice da 1 riga
	 * 
	 * @param Vettore
	 *            Vector
	 * 
	 * @return Matrice
	 */
	public static Matrice vector2matrix(Vector Vettore) throws MatriceException {
		Matrice mat;

		try {

			// Builds a 1×N matrix and copies each Double into row 0, which mat.righe − 1 evaluates
			// to. Every element must be a Double for the cast to succeed.
			mat = new Matrice(1, Vettore.size());
			for (int j = 0; j < Vettore.size(); j++) {

				try {
					mat
							.setElementAt(mat.righe - 1, j,
									((Double) Vettore.elementAt(j)).doubleValue());
				} catch (IndiceRigaMatriceOutOfRange Riga) {
					// Index errors are logged and rethrown as new exceptions of the same type,
					// without the original detail.
					MetodiUtili.logEccezioni(Riga);
					throw new IndiceRigaMatriceOutOfRange();
				} catch (IndiceColonnaMatriceOutOfRange Colonna) {
					MetodiUtili.logEccezioni(Colonna);
					throw new IndiceColonnaMatriceOutOfRange();
				}
			}
			return mat;

		} catch (DimensioneMatriceErrataException e) {
			MetodiUtili.logEccezioni(e);
			throw new DimensioneMatriceErrataException();
		}
	}

	/**
	 * Method setCodiceRegione.
	 * @param codRegione
	 */
	public void setCodiceRegione(String codRegione){
		// Read only by the fallback branch of caricaMatrici for regional codes. The value is
		// inserted as it is into the file names.
		this.codiceRegione = codRegione;
	}
	
}
