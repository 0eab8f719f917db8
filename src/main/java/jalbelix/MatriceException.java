package jalbelix;

/**
 * Eccezione generica sulle operazioni tra matrici.
 */
public class MatriceException extends Exception {
}
