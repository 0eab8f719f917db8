// Stand-in for the outside library's IConst, which no registry serves.
package finanze.IDTE.studi2010.utility;

/**
 * Costanti comuni.
 */
public interface IConst {

	/** Separatore di riga della piattaforma */
	String LINE_SEPARATOR = System.getProperty("line.separator");

}
