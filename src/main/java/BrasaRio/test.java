/*
 * Builds five two-way linked nodes, runs Dijkstra from B and prints the path to E with its cost
 * and the time taken.
 */
package BrasaRio;

import java.awt.Point;

public class test {

  public static void main(String[] args){
    
    INode A = new Node(0, "A", new Point(0,0));
    INode B = new Node(1, "B", new Point(10,10));
    INode C = new Node(2, "C", new Point(20,20));
    INode D = new Node(3, "D", new Point(30,30));
    INode E = new Node(4, "E", new Point(40,40));

    A.addOutgoingEdge( B, 5);
    A.addOutgoingEdge( C, 20);
    B.addOutgoingEdge( D, 1);
    B.removeEdge(E);
    // This drops both directions of the B–D edge. From B the cheapest way to E is B–A (5), A–C
    // (20), C–E (1), total 26.
    D.removeEdge(B);
    C.addOutgoingEdge( D, 3);
    C.addOutgoingEdge( E, 1);
    D.addOutgoingEdge( E, 100);

    Graph g = new Graph(B);
    Dijkstra alg = new Dijkstra(g);
    long start = System.currentTimeMillis();
    alg.start();
    alg.printPath(E);
    long end = System.currentTimeMillis();
    System.out.println("Vypocet dijkstra trval: "+(end-start)+"ms");

  }

}
