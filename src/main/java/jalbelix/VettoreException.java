package jalbelix;

/**
 * Eccezione generica sulle operazioni tra vettori.
 */
public class VettoreException extends Exception {
}
