// Stand-in for the EJB container that loads the generated classes, which can't be had here:
// a plain entity object that knows its home and primary key, with only what the ties and the
// generated classes call.
package org.objectweb.jonas_ejb.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;

public abstract class JEntityRemote implements EJBObject {

    private final JHome home;
    private final Object primaryKey;

    protected JEntityRemote(JHome home, Object primaryKey) {
        this.home = home;
        this.primaryKey = primaryKey;
        JHome.joinTie(this);
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Object getPrimaryKey() {
        return primaryKey;
    }

    public Handle getHandle() {
        return new JEntityHandle(this);
    }

    /** True only when the other reference denotes this same entity of this same home. */
    public boolean isIdentical(EJBObject other) throws RemoteException {
        return PortableRemoteObject.toStub(this).equals(other);
    }

    public void remove() throws RemoteException, RemoveException {
        home.remove(primaryKey);
    }

    static class JEntityHandle implements Handle {
        private final EJBObject object;

        JEntityHandle(EJBObject object) {
            this.object = object;
        }

        public EJBObject getEJBObject() {
            return object;
        }
    }
}
