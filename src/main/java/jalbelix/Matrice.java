/*
 * Dense matrix of doubles kept in a row-by-row array, with its size in the public fields righe and
 * colonne. Every element access goes through controllaIndici, while sottrai, trasposta and
 * moltiplica check shapes, throw DimensioneMatriceErrataException on a mismatch and always return
 * a new matrix, leaving both operands unchanged.
 */
package jalbelix;

import java.io.Serializable;

/**
 * Matrice di numeri reali, salvata nei file .ser degli studi di settore.
 */
public class Matrice implements Serializable {

	/** Numero di righe */
	public int righe;

	/** Numero di colonne */
	public int colonne;

	/** Elementi per riga */
	private double[][] elementi;

	/** Costruisce una matrice di zeri; 0x0 è la matrice vuota */
	public Matrice(int righe, int colonne)
			throws DimensioneMatriceErrataException {
		// Zero is allowed and gives an empty matrix on which every index is out of range.
		if (righe < 0 || colonne < 0)
			throw new DimensioneMatriceErrataException();
		this.righe = righe;
		this.colonne = colonne;
		// Java fills the new array with zeros, which moltiplica relies on to accumulate its sums.
		elementi = new double[righe][colonne];
	}

	/** Ottiene l'elemento alla riga e colonna date */
	public double elementAt(int riga, int colonna)
			throws IndiceRigaMatriceOutOfRange, IndiceColonnaMatriceOutOfRange {
		// The check comes first, so a bad index raises the library's exception instead of
		// ArrayIndexOutOfBoundsException.
		controllaIndici(riga, colonna);
		return elementi[riga][colonna];
	}

	/** Imposta l'elemento alla riga e colonna date */
	public void setElementAt(int riga, int colonna, double valore)
			throws IndiceRigaMatriceOutOfRange, IndiceColonnaMatriceOutOfRange {
		controllaIndici(riga, colonna);
		elementi[riga][colonna] = valore;
	}

	private void controllaIndici(int riga, int colonna)
			throws IndiceRigaMatriceOutOfRange, IndiceColonnaMatriceOutOfRange {
		// Rows are checked first, so with both indices wrong the row exception is the one thrown.
		if (riga < 0 || riga >= righe)
			throw new IndiceRigaMatriceOutOfRange();
		if (colonna < 0 || colonna >= colonne)
			throw new IndiceColonnaMatriceOutOfRange();
	}

	/** Differenza elemento per elemento tra questa matrice e quella data */
	public Matrice sottrai(Matrice m) throws DimensioneMatriceErrataException {
		if (righe != m.righe || colonne != m.colonne)
			throw new DimensioneMatriceErrataException();
		Matrice risultato = new Matrice(righe, colonne);
		for (int i = 0; i < righe; i++)
			for (int j = 0; j < colonne; j++)
				risultato.elementi[i][j] = elementi[i][j] - m.elementi[i][j];
		return risultato;
	}

	/** Matrice trasposta */
	public Matrice trasposta() throws DimensioneMatriceErrataException {
		// Sizes are swapped: a 2x3 matrix gives a 3x2 one.
		Matrice risultato = new Matrice(colonne, righe);
		for (int i = 0; i < righe; i++)
			for (int j = 0; j < colonne; j++)
				risultato.elementi[j][i] = elementi[i][j];
		return risultato;
	}

	/** Prodotto righe per colonne di questa matrice per quella data */
	public Matrice moltiplica(Matrice m) throws DimensioneMatriceErrataException {
		// Inner sizes must agree; for example 2x3 times 3x2 gives 2x2, with entry (0,0) = 1·1 +
		// 2·0 + 3·1 = 4 in MatriceTest.
		if (colonne != m.righe)
			throw new DimensioneMatriceErrataException();
		Matrice risultato = new Matrice(righe, m.colonne);
		for (int i = 0; i < righe; i++)
			for (int j = 0; j < m.colonne; j++)
				for (int k = 0; k < colonne; k++)
					risultato.elementi[i][j] += elementi[i][k] * m.elementi[k][j];
		return risultato;
	}

}
