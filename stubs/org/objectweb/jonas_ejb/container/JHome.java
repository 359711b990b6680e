// Stand-in for the EJB container that loads the generated classes, which can't be had here:
// a plain home that keeps its entities in memory, with only what the ties and the generated
// homes call.
package org.objectweb.jonas_ejb.container;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

public abstract class JHome implements EJBHome {

    /** The home's entities by primary key. */
    protected final Map<Object, JEntityRemote> entities = new ConcurrentHashMap<>();

    private final EJBMetaData metaData;

    protected JHome(Class<?> homeInterface, Class<?> remoteInterface, Class<?> primaryKeyClass) {
        metaData = new MetaData(this, homeInterface, remoteInterface, primaryKeyClass);
        joinTie(this);
    }

    /**
     * Registers the object with its generated tie, found by the RMI-IIOP rule: the same package,
     * '_' + simple class name + "_Tie".
     */
    static void joinTie(Remote target) {
        String name = target.getClass().getName();
        int simple = name.lastIndexOf('.') + 1;
        try {
            Tie tie = (Tie) Class.forName(name.substring(0, simple) + "_" + name.substring(simple) + "_Tie")
                    .getDeclaredConstructor().newInstance();
            Util.registerTarget(tie, target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no tie for " + name, e);
        }
    }

    /** The entity under the key, or ObjectNotFoundException. */
    protected JEntityRemote find(Object primaryKey) throws ObjectNotFoundException {
        JEntityRemote entity = entities.get(primaryKey);
        if (entity == null) {
            throw new ObjectNotFoundException("no entity with key " + primaryKey);
        }
        return entity;
    }

    /** All the home's entities, as an Enumeration that goes over IIOP by value. */
    protected Enumeration findAll() {
        return new EntityEnumeration(entities.values().toArray());
    }

    public EJBMetaData getEJBMetaData() {
        return metaData;
    }

    public HomeHandle getHomeHandle() {
        return new JHomeHandle(this);
    }

    /**
     * This stub only drops the map entry and unexports the entity, whereas an EJB container calls
     * the bean's ejbRemove and deletes its persistent state before the entity is gone.
     */
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        JEntityRemote entity = entities.remove(primaryKey);
        if (entity == null) {
            throw new RemoveException("no entity with key " + primaryKey);
        }
        Util.unexportObject(entity);
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        remove(handle.getEJBObject().getPrimaryKey());
    }

    static class EntityEnumeration implements Enumeration, Serializable {
        private final Object[] elements;
        private int next;

        EntityEnumeration(Object[] elements) {
            this.elements = elements;
        }

        public boolean hasMoreElements() {
            return next < elements.length;
        }

        public Object nextElement() {
            if (next == elements.length) {
                throw new java.util.NoSuchElementException();
            }
            return elements[next++];
        }
    }

    static class JHomeHandle implements HomeHandle {
        private final EJBHome home;

        JHomeHandle(EJBHome home) {
            this.home = home;
        }

        public EJBHome getEJBHome() {
            return home;
        }
    }

    static class MetaData implements EJBMetaData, Serializable {
        private final EJBHome home;
        private final Class<?> homeInterface;
        private final Class<?> remoteInterface;
        private final Class<?> primaryKeyClass;

        MetaData(EJBHome home, Class<?> homeInterface, Class<?> remoteInterface, Class<?> primaryKeyClass) {
            this.home = home;
            this.homeInterface = homeInterface;
            this.remoteInterface = remoteInterface;
            this.primaryKeyClass = primaryKeyClass;
        }

        public EJBHome getEJBHome() {
            return home;
        }

        public Class getHomeInterfaceClass() {
            return homeInterface;
        }

        public Class getRemoteInterfaceClass() {
            return remoteInterface;
        }

        public Class getPrimaryKeyClass() {
            return primaryKeyClass;
        }

        public boolean isSession() {
            return false;
        }

        public boolean isStatelessSession() {
            return false;
        }
    }
}
