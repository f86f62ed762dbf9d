/*
 * Declares the editing operations on a graph of coordinate-placed nodes: adding and removing nodes
 * and edges, repositioning nodes, rescaling, clearing and saving to XML.
 */
package BrasaRio;

import java.awt.Point;
import java.io.Serializable;
import java.util.Iterator;

public interface IMap extends Serializable{
    boolean addNode(Point coords);
    boolean addOutgoingEdge( INode from, INode target, double cost);
    boolean addOutgoingEdgeDirected( INode from, INode target, double cost);
    boolean removeEdge(INode from, INode target);
    boolean removeNode(INode node);
    boolean setPosition(INode node, Point newCoords);
    public void clear();

    public Iterator getIterator();

    public boolean isEmpty();
    public int size();
    /**
     * In Map the new scale replaces the old one, and every node's edge costs are recomputed as
     * coordinate distance times that scale.
     */
    public void setScale(double scale);


    public void saveXML();

    public void setCopyright(String copyright);

}
