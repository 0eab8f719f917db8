/*
 * Holds what a Motore calculation produces: explanation lines, one row per cluster and the revenue
 * totals, plus the declared revenue that callers set through getEsito before calcola. The vectors
 * are untyped and mix Strings with Doubles, and the getters hand out the fields themselves, so
 * whatever a caller adds to them stays in this result.
 */
package jalbelix;

import java.io.Serializable;
import java.util.Vector;

/**
 * Esito di un calcolo: righe di spiegazione, dati per cluster e ricavi.
 */
public class Esito implements Serializable {

	/** Righe di spiegazione del calcolo */
	private Vector spiegazioni = new Vector();

	/** Per ogni cluster: numero, probabilità, ricavo minimo e ricavo puntuale */
	private Vector vettoreCluster = new Vector();

	/** Ricavo atteso */
	private long ricavoAtteso = 0;

	/** Ricavo minimo */
	private long ricavoMinimo = 0;

	/** Ricavo dichiarato dal contribuente */
	private double ricavoDichiarato = 0;

	public Vector getSpiegazioni() {
		return spiegazioni;
	}

	public void setSpiegazioni(Vector newValue) {
		spiegazioni = newValue;
	}

	/**
	 * Each element is a String[] of cluster number, probability, minimum revenue and point
	 * revenue, in that order.
	 */
	public Vector getVettoreCluster() {
		return vettoreCluster;
	}

	public void setVettoreCluster(Vector newValue) {
		vettoreCluster = newValue;
	}

	public long getRicavoAtteso() {
		return ricavoAtteso;
	}

	public void setRicavoAtteso(long newValue) {
		ricavoAtteso = newValue;
	}

	public long getRicavoMinimo() {
		return ricavoMinimo;
	}

	public void setRicavoMinimo(long newValue) {
		ricavoMinimo = newValue;
	}

	public double getRicavoDichiarato() {
		return ricavoDichiarato;
	}

	public void setRicavoDichiarato(double newValue) {
		ricavoDichiarato = newValue;
	}

}
