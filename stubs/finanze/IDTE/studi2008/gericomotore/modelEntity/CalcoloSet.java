// Stand-in for the outside library's CalcoloSet of the 2008 studies, which no registry serves:
// it reads and writes as the 2010 one does.
package finanze.IDTE.studi2008.gericomotore.modelEntity;

public class CalcoloSet extends
		finanze.IDTE.studi2010.gericomotore.modelEntity.CalcoloSet {
}
