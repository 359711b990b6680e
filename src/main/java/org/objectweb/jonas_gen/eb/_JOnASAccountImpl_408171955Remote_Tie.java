/*
 * A CORBA POA servant for a single account object that forwards each request to a target
 * implementation and marshals the result back. Account properties are exposed as _get_ and _set_
 * operations, next to the EJBObject operations for home, handle, primary key, identity and
 * removal. _invoke chooses a handler by the character at index 5 of the operation name and then by
 * the exact name. Target setup, deactivation, ORB binding and lazily cached Class lookups follow
 * the same pattern as the home servant.
 */
package org.objectweb.jonas_gen.eb;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public class _JOnASAccountImpl_408171955Remote_Tie extends Servant implements Tie
{
	private JOnASAccountImpl_408171955Remote target = null;
	private static final String [] _type_ids = {
	"RMI:eb.Account:0000000000000000",
	"RMI:javax.ejb.EJBObject:0000000000000000",
	};

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return _type_ids;
	}

	private OutputStream _get_EJBHome(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final javax.ejb.EJBHome _arg_result = target.getEJBHome();
		OutputStream _out = _rh.createReply();
		Util.writeRemoteObject(_out,_arg_result);
		return _out;
	}

	private OutputStream _get_balance(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final double _arg_result = target.getBalance();
		OutputStream _out = _rh.createReply();
		// The double goes out as a raw primitive, with no value header.
		_out.write_double(_arg_result);
		return _out;
	}

	private OutputStream _get_customer(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final java.lang.String _arg_result = target.getCustomer();
		org.omg.CORBA_2_3.portable.OutputStream _out =
		(org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
		// Written as a value, which matches the read_value in _set_customer.
		_out.write_value(_arg_result,
		(stringClass != null)?stringClass:
		(stringClass = classForName("java.lang.String")));
		return _out;
	}

	private OutputStream _get_handle(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final javax.ejb.Handle _arg_result = target.getHandle();
		OutputStream _out = _rh.createReply();
		Util.writeAbstractObject(_out,_arg_result);
		return _out;
	}

	private OutputStream _get_number(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final int _arg_result = target.getNumber();
		OutputStream _out = _rh.createReply();
		// Java int maps to a 32-bit CORBA long.
		_out.write_long(_arg_result);
		return _out;
	}

	private OutputStream _get_primaryKey(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final java.lang.Object _arg_result = target.getPrimaryKey();
		OutputStream _out = _rh.createReply();
		// getPrimaryKey returns Object, so the key is written as an any, matching the readAny used
		// by the home's remove.
		Util.writeAny(_out,_arg_result);
		return _out;
	}

	public OutputStream _invoke(final String opName, final org.omg.CORBA.portable.InputStream _in,
	ResponseHandler handler) throws SystemException {
		try {
			final InputStream in = (InputStream)_in;
			// Index 5 tells most names apart: "_get_balance" and "_set_balance" both have 'b'
			// there, while "isIdentical" and "_get_number" share 'n', so those cases check both
			// names. A name shorter than 6 characters throws StringIndexOutOfBoundsException,
			// which ends up as UnknownException instead of BAD_OPERATION.
			switch (opName.charAt(5)) {
				case 'E': // _get_EJBHome
				if (opName.equals("_get_EJBHome")) {
					return _get_EJBHome(in,handler);
				}
				break;
				case 'b': // _get_balance, _set_balance
				if (opName.equals("_get_balance")) {
					return _get_balance(in,handler);
				}
				if (opName.equals("_set_balance")) {
					return _set_balance(in,handler);
				}
				break;
				case 'c': // _get_customer, _set_customer
				if (opName.equals("_get_customer")) {
					return _get_customer(in,handler);
				}
				if (opName.equals("_set_customer")) {
					return _set_customer(in,handler);
				}
				break;
				case 'e': // remove
				if (opName.equals("remove")) {
					return remove(in,handler);
				}
				break;
				case 'h': // _get_handle
				if (opName.equals("_get_handle")) {
					return _get_handle(in,handler);
				}
				break;
				case 'n': // isIdentical, _get_number
				if (opName.equals("isIdentical")) {
					return isIdentical(in,handler);
				}
				if (opName.equals("_get_number")) {
					return _get_number(in,handler);
				}
				break;
				case 'p': // _get_primaryKey
				if (opName.equals("_get_primaryKey")) {
					return _get_primaryKey(in,handler);
				}
				break;
				default:
				break;
			}
			throw new BAD_OPERATION();
		}
		catch(SystemException e) {
			throw e;
		}
		catch(Throwable e) {
			throw new UnknownException(e);
		}
	}

	private OutputStream _set_balance(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [double]
		final double arg0 = _in.read_double();
		target.setBalance(arg0);
		// Setters send back an empty normal reply.
		return _rh.createReply();
	}

	private OutputStream _set_customer(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [java.lang.String]
		final java.lang.String arg0 = (java.lang.String)_in.read_value((stringClass != null)?stringClass:
		(stringClass = classForName("java.lang.String")));
		target.setCustomer(arg0);
		return _rh.createReply();
	}
	static Class classForName(String name) {
	        try {
	            return Class.forName(name);
	        } catch (ClassNotFoundException ex) {
	            throw new NoClassDefFoundError(ex.getMessage());
	        }
	    }


	public void deactivate() {
		// Deactivate the POA servant.
		try {
			_poa().deactivate_object(_poa().servant_to_id(this));
		} catch (org.omg.PortableServer.POAPackage.WrongPolicy _ex1) {
		} catch (org.omg.PortableServer.POAPackage.ObjectNotActive _ex2) {
		} catch (org.omg.PortableServer.POAPackage.ServantNotActive _ex3) {
		}
	}

	public java.rmi.Remote getTarget() {
		return target;
	}

	private OutputStream isIdentical(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [javax.ejb.EJBObject]
		final javax.ejb.EJBObject arg0 = (javax.ejb.EJBObject)_in.read_Object((ejbObjectClass != null)?ejbObjectClass:
		(ejbObjectClass = classForName("javax.ejb.EJBObject")));
		final boolean _arg_result = target.isIdentical(arg0);
		OutputStream _out = _rh.createReply();
		_out.write_boolean(_arg_result);
		return _out;
	}

	public org.omg.CORBA.ORB orb() {
		return _orb();
	}

	public void orb(org.omg.CORBA.ORB omgOrb) {
		try {
			((org.omg.CORBA_2_3.ORB)omgOrb).set_delegate(this);
		} catch(ClassCastException _ex) {
			throw new org.omg.CORBA.BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
		}
	}

	private OutputStream remove(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		try {
			target.remove();
		}
		catch(javax.ejb.RemoveException _ex) {
			// RemoveException is reported with the same repository id and value layout as the home
			// servant's removal operations.
			final String _id = "IDL:javax/ejb/RemoveEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out =
			(org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
			_out.write_string(_id);
			_out.write_value(_ex, (removeExceptionClass != null)? removeExceptionClass:
			(removeExceptionClass = classForName("javax.ejb.RemoveException")));
			return _out;
		}
		return _rh.createReply();
	}

	public void setTarget(java.rmi.Remote target) {
		// A Remote that is not the account implementation type throws ClassCastException here.
		this.target = (JOnASAccountImpl_408171955Remote)target;
	}

	public org.omg.CORBA.Object thisObject() {
		return _this_object();
	}

	/**
	 * Cached Class objects, filled on first use and shared by every instance of this servant.
	 */
	static Class removeExceptionClass;
	static Class ejbObjectClass;
	static Class stringClass;
}
