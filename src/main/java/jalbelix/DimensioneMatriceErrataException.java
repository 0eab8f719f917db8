package jalbelix;

/**
 * Dimensioni di una matrice negative o non compatibili con l'operazione richiesta.
 */
public class DimensioneMatriceErrataException extends MatriceException {
}
