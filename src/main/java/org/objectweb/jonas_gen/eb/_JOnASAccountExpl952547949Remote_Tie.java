/*
 * Serves remote CORBA calls on one account object. These are the balance and customer getters and
 * setters, the number, primary key, handle and home getters, an identity comparison, and removal,
 * each passed to target. _invoke picks a handler from the operation name, and that handler reads
 * its arguments, calls target and writes the reply. Only remove can send an exception reply, which
 * holds a repository id string and then the RemoveException value. setTarget must be called before
 * requests arrive, because no handler checks target for null.
 */
package org.objectweb.jonas_gen.eb;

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

public class _JOnASAccountExpl952547949Remote_Tie extends Servant
    implements Tie
{
    /**
     * Account object that handlers delegate to; while it is null, a request throws
     * NullPointerException, which _invoke turns into UnknownException.
     */
    private JOnASAccountExpl952547949Remote target = null;
    /**
     * Repository ids for the account interface and its EJBObject base.
     */
    private static final String _type_ids[] = {
        "RMI:eb.Account:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _all_interfaces(POA poa, byte objectId[])
    {
        return _type_ids;
    }

    private OutputStream _get_EJBHome(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        javax.ejb.EJBHome out$ = target.getEJBHome();
        OutputStream _out = rh.createReply();
        Util.writeRemoteObject(_out, out$);
        return _out;
    }

    private OutputStream _get_balance(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        double out$ = target.getBalance();
        OutputStream _out = rh.createReply();
        // Primitive results such as this double are written directly, with no value header.
        _out.write_double(out$);
        return _out;
    }

    private OutputStream _get_customer(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        java.lang.String out$ = target.getCustomer();
        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        // The customer is written as a String value type, which can also represent null.
        _out.write_value(out$,
                         (classString != null ? classString : (classString = classForName("java.lang.String"))));
        return _out;
    }

    private OutputStream _get_handle(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        javax.ejb.Handle out$ = target.getHandle();
        OutputStream _out = rh.createReply();
        Util.writeAbstractObject(_out, out$);
        return _out;
    }

    private OutputStream _get_number(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        int out$ = target.getNumber();
        OutputStream _out = rh.createReply();
        _out.write_long(out$);
        return _out;
    }

    private OutputStream _get_primaryKey(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        java.lang.Object out$ = target.getPrimaryKey();
        OutputStream _out = rh.createReply();
        // The primary key is written as an any, so its type code travels with it and the client
        // can rebuild whatever key type target returns.
        Util.writeAny(_out, out$);
        return _out;
    }

    public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, ResponseHandler rh)
        throws SystemException
    {
        try {
            InputStream in = (InputStream)input;
            // dispatch on the sixth character of the operation name
            switch(method.charAt(5)) {
                // Index 5 is the first letter after the "_get_" or "_set_" prefix, so a getter and
                // setter of one attribute share a case; for example "_get_balance" and
                // "_set_balance" both give 'b'.
                case 'E':
                    if(method.equals("_get_EJBHome"))
                        return _get_EJBHome(in, rh);
                    else
                    break;

                case 'b':
                    if(method.equals("_get_balance"))
                        return _get_balance(in, rh);
                    if(method.equals("_set_balance"))
                        return _set_balance(in, rh);
                    else
                    break;

                case 'c':
                    if(method.equals("_get_customer"))
                        return _get_customer(in, rh);
                    if(method.equals("_set_customer"))
                        return _set_customer(in, rh);
                    else
                    break;

                // "remove" has exactly six characters, and its last one, 'e', selects this case.
                case 'e':
                    if(method.equals("remove"))
                        return remove(in, rh);
                    else
                    break;

                case 'h':
                    if(method.equals("_get_handle"))
                        return _get_handle(in, rh);
                    else
                    break;

                // Any other character goes to BAD_OPERATION.
                default:
                    break;

                case 'n':
                    // "isIdentical" also has 'n' at index 5, so it shares this case with
                    // "_get_number".
                    if(method.equals("isIdentical"))
                        return isIdentical(in, rh);
                    if(method.equals("_get_number"))
                        return _get_number(in, rh);
                    else
                    break;

                case 'p':
                    if(method.equals("_get_primaryKey"))
                        return _get_primaryKey(in, rh);
                    else
                    break;
            }
            // A name shorter than six characters never reaches here: charAt throws
            // StringIndexOutOfBoundsException, which is wrapped as UnknownException below.
            throw new BAD_OPERATION();
        }
        catch(SystemException ex) {
            throw ex;
        }
        catch(Throwable ex) {
            throw new UnknownException(ex);
        }
    }

    private OutputStream _set_balance(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // A setter reads one value, stores it through target and replies with an empty body.
        double arg$ = in.read_double();
        target.setBalance(arg$);
        return rh.createReply();
    }

    private OutputStream _set_customer(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // The new customer arrives as a String value and may be null.
        java.lang.String arg$ = (java.lang.String)in.read_value((classString != null ? classString : (classString = classForName("java.lang.String"))));
        target.setCustomer(arg$);
        return rh.createReply();
    }

    static Class classForName(String s)
    {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public void deactivate()
    {
        try {
            // Deactivates this servant in its POA; POA errors are ignored, so a servant that is
            // not active is left as it is.
            _poa().deactivate_object(_poa().servant_to_id(this));
        }
        catch(WrongPolicy _ex) { }
        catch(ObjectNotActive _ex) { }
        catch(ServantNotActive ex) { }
    }

    public java.rmi.Remote getTarget()
    {
        return target;
    }

    private OutputStream isIdentical(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // The other object arrives as a reference checked against EJBObject; target decides
        // identity, and the reply holds one boolean.
        javax.ejb.EJBObject arg$ = (javax.ejb.EJBObject)in.read_Object((classEJBObject != null ? classEJBObject : (classEJBObject = classForName("javax.ejb.EJBObject"))));
        boolean out$ = target.isIdentical(arg$);
        OutputStream _out = rh.createReply();
        _out.write_boolean(out$);
        return _out;
    }

    public ORB orb()
    {
        return _orb();
    }

    public void orb(ORB omgOrb)
    {
        // Only a CORBA 2.3 ORB can become this servant's delegate; any other ORB fails the cast
        // and causes BAD_PARAM.
        try {
            ((org.omg.CORBA_2_3.ORB)omgOrb).set_delegate(this);
        }
        catch(ClassCastException _ex) {
            throw new BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
        }
    }

    private OutputStream remove(InputStream in, ResponseHandler rh)
        throws Throwable
    {
        try {
            // remove takes no arguments; only a RemoveException produces the repository id and
            // value reply below.
            target.remove();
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
        // Replaces the target for later calls; an object of any other type throws
        // ClassCastException.
        target = (JOnASAccountExpl952547949Remote)theTarget;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return _this_object();
    }

    public _JOnASAccountExpl952547949Remote_Tie()
    {
    }

    // lazily resolved classes used for marshalling
    static Class classRemoveException;
    static Class classEJBObject;
    static Class classString;
}
