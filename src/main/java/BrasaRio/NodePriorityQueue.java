/*
 * Wraps a java.util.PriorityQueue ordered by each node's compareTo, which in Node compares
 * distances. Dijkstra fills it with every node, removes the nearest one at a time, and calls
 * update after lowering a node's distance.
 */
package BrasaRio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.PriorityQueue;

public class NodePriorityQueue implements INodePriorityQueue {

    private PriorityQueue<INode> queue = new PriorityQueue();

    @Override
    public boolean add(INode node){
        return queue.add(node);
    }

    @Override
    public boolean isEmpty(){
        return queue.isEmpty();
    }

    @Override
    public INode remove(){
        return queue.remove();
    }

    /**
     * PriorityQueue does not reorder an element whose key changed, so the node is removed and
     * re-added; a node already taken out is not found and stays out.
     */
    @Override
    public boolean update(INode node){
        if(queue.remove(node) == true){
            // then push
            queue.add(node);
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Collection<INode> nodes){
        return queue.addAll(nodes);
    }

    @Override
    public void printPQ(){
        // tmp array list
        ArrayList<INode> _temp = new ArrayList();
        System.out.println("Size of Q="+queue.size());
        // Draining gives priority order for printing; the nodes are then put back.
        while(isEmpty() == false){
            INode n = queue.remove();
            _temp.add(n);
            System.out.println(n.getName()+" distance="+n.getDistance());
        }
        // insert back
        queue.addAll(_temp);

    }
}
