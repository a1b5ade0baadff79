/*
 * Abstract description of a content item that exposes its data source, icon, policy, name and
 * content node.
 */
package app.core;

public abstract class ContentDescriptor {
    public abstract DataSource<?> getDataSource();
    public abstract IconSpec getIconSpec();
    public abstract Policy getPolicy();
    public abstract String getName();
    public abstract ContentNode getContentNode();
}
