/*
 * Checks Matrice's arithmetic, its shape checks and its index bounds, building inputs with
 * MotoreTest's matrice and riga helpers and comparing results through verifica.
 */
package jalbelix;

import static jalbelix.MotoreTest.matrice;
import static jalbelix.MotoreTest.riga;
import static org.junit.Assert.*;

import org.junit.Test;

public class MatriceTest {

	/**
	 * Compares the shape first, then every element with tolerance 0; exact equality holds because
	 * the small integers used are exact in double.
	 */
	static void verifica(Matrice m, double[]... righe) throws MatriceException {
		assertEquals(righe.length, m.righe);
		assertEquals(righe[0].length, m.colonne);
		for (int i = 0; i < righe.length; i++)
			for (int j = 0; j < righe[i].length; j++)
				assertEquals(righe[i][j], m.elementAt(i, j), 0);
	}

	@Test
	public void operazioni() throws Exception {
		Matrice a = matrice(riga(1, 2, 3), riga(4, 5, 6));
		verifica(a.trasposta(), riga(1, 4), riga(2, 5), riga(3, 6));
		verifica(a.sottrai(matrice(riga(1, 1, 1), riga(2, 2, 2))), riga(0, 1, 2), riga(2, 3, 4));
		// Second row: 4·1 + 6·1 = 10 and 5·1 + 6·1 = 11.
		verifica(a.moltiplica(matrice(riga(1, 0), riga(0, 1), riga(1, 1))), riga(4, 5), riga(10, 11));
	}

	@Test
	public void dimensioniErrate() throws Exception {
		Matrice a = matrice(riga(1, 2), riga(3, 4));
		try {
			new Matrice(-1, 2);
			fail();
		} catch (DimensioneMatriceErrataException atteso) {
		}
		try {
			a.sottrai(matrice(riga(1, 2)));
			fail();
		} catch (DimensioneMatriceErrataException atteso) {
		}
		try {
			// 2x2 times 1x3: 2 columns against 1 row.
			a.moltiplica(matrice(riga(1, 2, 3)));
			fail();
		} catch (DimensioneMatriceErrataException atteso) {
		}
	}

	@Test
	public void indiciFuoriDallaMatrice() throws Exception {
		Matrice a = new Matrice(2, 3);
		try {
			// Index 2 equals righe, the first value out of range; only 0 and 1 are valid.
			a.elementAt(2, 0);
			fail();
		} catch (IndiceRigaMatriceOutOfRange atteso) {
		}
		try {
			a.setElementAt(-1, 0, 1);
			fail();
		} catch (IndiceRigaMatriceOutOfRange atteso) {
		}
		try {
			a.elementAt(0, 3);
			fail();
		} catch (IndiceColonnaMatriceOutOfRange atteso) {
		}
		try {
			a.setElementAt(1, -1, 1);
			fail();
		} catch (IndiceColonnaMatriceOutOfRange atteso) {
		}
	}

}
