// Stand-in for the outside library's CalcoloSet of the 2003 studies, which no registry serves:
// it reads and writes as the 2010 one does.
package finanze.IDTE.studi2003.modelEntity;

public class CalcoloSet extends
		finanze.IDTE.studi2010.gericomotore.modelEntity.CalcoloSet {
}
