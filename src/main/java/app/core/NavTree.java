/*
 * Converts a publication's routes and links into two lists of NavNode trees and keeps the
 * publication's document as rootType. Each node holds a decoded path, a title and its children,
 * converted recursively.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class NavTree {
    public final SpeakDocument rootType;
    public final ArrayList primaryRoutes;
    public final ArrayList secondaryRoutes;
    public final PubBox graph;

    /**
     * Routes and links are converted in order, and the first decode failure aborts the whole
     * constructor.
     */
    public NavTree(PubBox graph) throws UnsupportedEncodingException {
        super();
        this.graph = graph;
        List routes = graph.publication.routes;
        Collection routeNodes = new ArrayList(Collections2.sizeOf(routes));
        Iterator iterator = routes.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            routeNodes.add(new NavNode(((NavDestination)item)));
        }

        this.primaryRoutes = (ArrayList)routeNodes;

        List links = graph.publication.links;
        routeNodes = new ArrayList(Collections2.sizeOf(links));
        iterator = links.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            routeNodes.add(new NavNode(((NavDestination)item)));
        }

        this.secondaryRoutes = (ArrayList)routeNodes;
        this.rootType = graph.publication.document;
    }

    public static final class NavNode {
        public final String title;
        public final ArrayList children;
        public final String path;

        public NavNode(NavDestination destination) throws UnsupportedEncodingException {
            super();
            String raw = destination.path;
            // A null path becomes "/" and a relative path gains a leading slash before decoding,
            // so "a%20b" gives "/a b"; a '+' also decodes to a space.
            if (raw == null) raw = "";
            if (!raw.startsWith("/")) raw = "/".concat(raw);
            this.path = URLDecoder.decode(raw, "UTF-8");
            this.title = destination.title;
            ArrayList src = destination.children;
            ArrayList dst = new ArrayList(Collections2.sizeOf(src));
            Iterator it = src.iterator();
            // Each child is converted recursively, so the order and nesting of the destinations
            // carry over into the tree.
            while (it.hasNext()) {
                NavDestination item = (NavDestination) it.next();
                dst.add(new NavNode(item));
            }

            this.children = dst;
        }
    }
}
