/*
 * Serves remote CORBA calls on an account home by turning each request into a call on a target
 * home object and writing the result back to the caller. The ORB calls _invoke with an operation
 * name, and _invoke picks one private handler. That handler reads its arguments from the input
 * stream in the declared order, calls target, and writes either a normal reply or, for a checked
 * EJB exception, an exception reply. setTarget must run before any request is dispatched, because
 * every handler uses target. Class objects needed for value marshalling live in static fields
 * shared by all handlers and are resolved through classForName.
 */
package org.objectweb.jonas_gen.eb;

import java.io.Serializable;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

public class _JOnASAccountExpl952547949Home_Tie extends Servant
    implements Tie
{
    /**
     * Home object that every handler delegates to; while it is null, a request throws
     * NullPointerException, which _invoke reports as UnknownException.
     */
    private JOnASAccountExpl952547949Home target = null;
    /**
     * Repository ids for the account home interface and its EJBHome base, reported as the
     * interfaces this servant supports.
     */
    private static final String _type_ids[] = {
        "RMI:eb.AccountHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        // The same static array is returned for any poa and objectId, and callers receive the
        // array itself rather than a copy.
        return _type_ids;
    }

    private OutputStream _get_EJBMetaData(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        javax.ejb.EJBMetaData out$ = target.getEJBMetaData();
        // The CORBA 2.3 stream is needed because only it has write_value with a class argument;
        // the metadata must also be Serializable to be sent as a value.
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        _out.write_value((Serializable)out$,
                         (classEJBMetaData != null ? classEJBMetaData : (classEJBMetaData = classForName("javax.ejb.EJBMetaData"))));
        return _out;
    }

    private OutputStream _get_homeHandle(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        javax.ejb.HomeHandle out$ = target.getHomeHandle();
        OutputStream _out = rh.createReply();
        // The handle is written as an abstract interface, so the stream carries either an object
        // reference or a serialized value depending on the runtime object.
        Util.writeAbstractObject(_out, out$);
        return _out;
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler rh)
        throws SystemException
    {
        try {
            // The cast assumes a CORBA 2.3 input stream, which read_value and
            // read_abstract_interface require; any other stream fails here and is reported as
            // UnknownException.
            InputStream in = (InputStream)input;
            // dispatch on the length of the operation name
            switch(method.length()) {
                // The length leaves at most two candidates for equals to check; for example
                // "findAllAccounts" and "_get_homeHandle" both have 15 characters and share a
                // case.
                case 6:
                    if(method.equals("create"))
                        return create(in, rh);
                    else
                    break;

                case 12:
                    if(method.equals("findByNumber"))
                        return findByNumber(in, rh);
                    else
                    break;

                case 15:
                    if(method.equals("_get_homeHandle"))
                        return _get_homeHandle(in, rh);
                    if(method.equals("findAllAccounts"))
                        return findAllAccounts(in, rh);
                    else
                    break;

                case 16:
                    if(method.equals("_get_EJBMetaData"))
                        return _get_EJBMetaData(in, rh);
                    if(method.equals("findByPrimaryKey"))
                        return findByPrimaryKey(in, rh);
                    else
                    break;

                // Both remove overloads are 24 characters long; the suffix after the double
                // underscore names the Java parameter type, which tells the two overloads apart.
                case 24:
                    if(method.equals("remove__java_lang_Object"))
                        return remove__java_lang_Object(in, rh);
                    if(method.equals("remove__javax_ejb_Handle"))
                        return remove__javax_ejb_Handle(in, rh);
                    else
                    break;
            }
            // A name whose length matches no case, or which matches a length but not a name, ends
            // up here.
            throw new BAD_OPERATION();
        }
        catch(SystemException ex) {
            // System exceptions from handlers pass through unchanged, while any other throwable,
            // including runtime errors from target, is wrapped as UnknownException.
            throw ex;
        }
        catch(Throwable ex) {
            throw new UnknownException(ex);
        }
    }

    /**
     * Converts ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline lazy
     * lookups need no exception handling of their own.
     */
    static Class classForName(String s)
    {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private OutputStream create(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // Arguments must be read in the order and types the client wrote them: a 32-bit number,
        // the customer as a String value, then the balance as a double; any other order misreads
        // the stream.
        int number = in.read_long();
        java.lang.String customer = (java.lang.String)in.read_value((classString != null ? classString : (classString = classForName("java.lang.String"))));
        double balance = in.read_double();
        eb.Account out$;
        try {
            out$ = target.create(number, customer, balance);
        }
        catch(CreateException ex) {
            // A user exception reply carries this repository id string first and then the
            // exception as a value, so the client can choose the exception class before decoding
            // the value.
            String userExId = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            _out.write_string(userExId);
            _out.write_value(ex, (classCreateException != null ? classCreateException : (classCreateException = classForName("javax.ejb.CreateException"))));
            return _out;
        }
        OutputStream _out = rh.createReply();
        // The new account goes back as a remote object reference, not as a copy.
        Util.writeRemoteObject(_out, out$);
        return _out;
    }

    public void deactivate()
    {
        try {
            // Finds this servant's object id in its POA and deactivates it; the three POA errors
            // are ignored, so calling this on a servant that is not active does nothing.
            _poa().deactivate_object(_poa().servant_to_id(this));
        }
        catch(WrongPolicy _ex) { }
        catch(ObjectNotActive _ex) { }
        catch(ServantNotActive ex) { }
    }

    private OutputStream findAllAccounts(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        java.util.Enumeration out$;
        try {
            out$ = target.findAllAccounts();
        }
        catch(FinderException ex) {
            String userExId = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            _out.write_string(userExId);
            _out.write_value(ex, (classFinderException != null ? classFinderException : (classFinderException = classForName("javax.ejb.FinderException"))));
            return _out;
        }
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        // The enumeration is sent as a value, so the returned object must also be Serializable; if
        // it is not, the cast throws and _invoke reports UnknownException.
        _out.write_value((Serializable)out$,
                         (classEnumeration != null ? classEnumeration : (classEnumeration = classForName("java.util.Enumeration"))));
        return _out;
    }

    private OutputStream findByNumber(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        int number = in.read_long();
        eb.Account out$;
        try {
            out$ = target.findByNumber(number);
        }
        catch(FinderException ex) {
            String userExId = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            _out.write_string(userExId);
            _out.write_value(ex, (classFinderException != null ? classFinderException : (classFinderException = classForName("javax.ejb.FinderException"))));
            return _out;
        }
        OutputStream _out = rh.createReply();
        Util.writeRemoteObject(_out, out$);
        return _out;
    }

    private OutputStream findByPrimaryKey(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // Unlike findByNumber, the key arrives as a boxed Integer value, which can carry null.
        java.lang.Integer primaryKey = (java.lang.Integer)in.read_value((classInteger != null ? classInteger : (classInteger = classForName("java.lang.Integer"))));
        eb.Account out$;
        try {
            out$ = target.findByPrimaryKey(primaryKey);
        }
        catch(FinderException ex) {
            String userExId = "IDL:javax/ejb/FinderEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            _out.write_string(userExId);
            _out.write_value(ex, (classFinderException != null ? classFinderException : (classFinderException = classForName("javax.ejb.FinderException"))));
            return _out;
        }
        OutputStream _out = rh.createReply();
        Util.writeRemoteObject(_out, out$);
        return _out;
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    public ORB orb()
    {
        return _orb();
    }

    /**
     * Binds this servant to the ORB by making the ORB its delegate; only a CORBA 2.3 ORB has
     * set_delegate, so any other ORB is rejected with BAD_PARAM.
     */
    public void orb(ORB omgOrb)
    {
        try {
            ((org.omg.CORBA_2_3.ORB)omgOrb).set_delegate(this);
        }
        catch(ClassCastException _ex) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    private OutputStream remove__java_lang_Object(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // The key is read as an any, so its runtime type is taken from the type code sent with it.
        java.lang.Object primaryKey = Util.readAny(in);
        try {
            target.remove(primaryKey);
        }
        catch(RemoveException ex) {
            String userExId = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            _out.write_string(userExId);
            _out.write_value(ex, (classRemoveException != null ? classRemoveException : (classRemoveException = classForName("javax.ejb.RemoveException"))));
            return _out;
        }
        // A successful void call replies with an empty body.
        return rh.createReply();
    }

    private OutputStream remove__javax_ejb_Handle(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // The handle is read as an abstract interface, so the stream may hold either a reference
        // or a serialized value.
        javax.ejb.Handle handle = (javax.ejb.Handle)in.read_abstract_interface((classHandle != null ? classHandle : (classHandle = classForName("javax.ejb.Handle"))));
        try {
            target.remove(handle);
        }
        catch(RemoveException ex) {
            String userExId = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            _out.write_string(userExId);
            _out.write_value(ex, (classRemoveException != null ? classRemoveException : (classRemoveException = classForName("javax.ejb.RemoveException"))));
            return _out;
        }
        return rh.createReply();
    }

    public void setTarget(java.rmi.Remote theTarget)
    {
        // Replaces the target for later calls; a Remote of any other type throws
        // ClassCastException here.
        target = (JOnASAccountExpl952547949Home)theTarget;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return _this_object();
    }

    public _JOnASAccountExpl952547949Home_Tie()
    {
    }

    // Classes used for marshalling, each looked up on first use and then cached; unsynchronized
    // races only repeat the same lookup.
    static Class classHandle;
    static Class classRemoveException;
    static Class classEJBMetaData;
    static Class classString;
    static Class classCreateException;
    static Class classInteger;
    static Class classFinderException;
    static Class classEnumeration;
}
