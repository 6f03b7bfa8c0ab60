/*
 * Builds per-node outgoing edge lists once in the constructor, then answers shortest-path queries
 * from a chosen start. setStart runs Dijkstra and fills the shared distances and previous maps.
 * getPath only reads those maps, so it must be called after setStart and always reflects the most
 * recent start. Distances are summed as floats.
 */
package graph;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import java.util.PriorityQueue;

/**
 * Directed weighted graph with shortest paths from one start node (Dijkstra).
 */
public class Graph {

    /**
     * A directed edge from one node id to another.
     */
    public static class Edge {
        private final int from;
        private final int to;
        private final float weight;

        public Edge(int from, int to, float weight) {
            this.from = from;
            this.to = to;
            this.weight = weight;
        }
    }

    /**
     * Keyed by each edge's from id. A node with no outgoing edges has no entry here, and setStart
     * treats it as a dead end.
     */
    private final IntMap<Array<Edge>> outgoing = new IntMap<>();
    private final IntMap<Float> distances = new IntMap<>();
    private final IntMap<Integer> previous = new IntMap<>();
    private int start = -1;

    public Graph(Edge[] edges) {
        for (Edge edge : edges) {
            if (!outgoing.containsKey(edge.from)) {
                outgoing.put(edge.from, new Array<Edge>());
            }
            outgoing.get(edge.from).add(edge);
        }
    }

    /**
     * Computes the shortest distance from the start node to every node it reaches.
     */
    public void setStart(int start) {
        this.start = start;
        distances.clear();
        previous.clear();
        distances.put(start, 0f);
        // Each queue entry is {node id, distance}, both stored as floats and ordered by distance.
        // A node can be queued several times as shorter distances turn up.
        PriorityQueue<float[]> queue = new PriorityQueue<>((a, b) -> Float.compare(a[1], b[1]));
        queue.add(new float[]{start, 0f});
        while (!queue.isEmpty()) {
            float[] head = queue.poll();
            int node = (int) head[0];
            // Skips an entry whose distance is worse than the one already stored, so each node is
            // expanded only from its best known distance.
            if (head[1] > distances.get(node)) continue;
            Array<Edge> edges = outgoing.get(node);
            if (edges == null) continue;
            for (Edge edge : edges) {
                float distance = head[1] + edge.weight;
                Float known = distances.get(edge.to);
                if (known == null || distance < known) {
                    distances.put(edge.to, distance);
                    previous.put(edge.to, node);
                    queue.add(new float[]{edge.to, distance});
                }
            }
        }
    }

    /**
     * The nodes from the start node to end, both included, each as {node id, distance from the
     * start}; null when end cannot be reached.
     */
    public Array<Float[]> getPath(int end) {
        if (!distances.containsKey(end)) return null;
        Array<Float[]> path = new Array<>();
        Integer node = end;
        while (node != null) {
            // Inserting at the front turns the end-to-start walk into start-to-end order. For
            // example, edges 1->2 (2), 2->3 (1) and 1->3 (5) with start 1 give getPath(3) =
            // {1,0},{2,2},{3,3}.
            path.insert(0, new Float[]{(float) node, distances.get(node)});
            node = node == start ? null : previous.get(node);
        }
        return path;
    }
}
