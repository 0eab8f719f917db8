package jalbelix;

/**
 * Vettori di lunghezza diversa in un'operazione elemento per elemento.
 */
public class DimensioniVettoreNonCongruentiException extends VettoreException {
}
