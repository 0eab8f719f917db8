package jalbelix;

/**
 * Indice di riga fuori dalla matrice.
 */
public class IndiceRigaMatriceOutOfRange extends MatriceException {
}
