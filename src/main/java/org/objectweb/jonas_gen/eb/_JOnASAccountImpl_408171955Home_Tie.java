/*
 * A CORBA POA servant that serves requests for an account home object by forwarding each one to a
 * target implementation. _invoke picks a handler from the operation name. Each handler reads its
 * arguments from the request stream in declared order, calls the target, and writes either a
 * normal reply or an exception reply carrying a repository id and the exception value. Handlers
 * call through target, so setTarget has to run before requests arrive. Class objects needed for
 * value marshalling are looked up on first use and cached in static fields shared by every
 * instance.
 */
package org.objectweb.jonas_gen.eb;

import java.io.Serializable;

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

public class _JOnASAccountImpl_408171955Home_Tie extends Servant implements Tie
{
	/**
	 * Stays null until setTarget; a request handled before then throws NullPointerException in the
	 * handler, which _invoke turns into UnknownException.
	 */
	private JOnASAccountImpl_408171955Home target = null;
	private static final String [] _type_ids = {
	"RMI:eb.AccountHome:0000000000000000",
	"RMI:javax.ejb.EJBHome:0000000000000000",
	};

	/**
	 * The same two repository ids are returned for any POA and object id, so every object this
	 * servant incarnates reports the home interface and EJBHome.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return _type_ids;
	}

	private OutputStream _get_EJBMetaData(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final javax.ejb.EJBMetaData _arg_result = target.getEJBMetaData();
		org.omg.CORBA_2_3.portable.OutputStream _out =
		(org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
		// The metadata goes out as a value typed as EJBMetaData; write_value takes a Serializable,
		// hence the cast, and the class is resolved once and then reused from ejbMetaDataClass.
		_out.write_value((Serializable)_arg_result,
		(ejbMetaDataClass != null)?ejbMetaDataClass:
		(ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
		return _out;
	}

	private OutputStream _get_homeHandle(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final javax.ejb.HomeHandle _arg_result = target.getHomeHandle();
		OutputStream _out = _rh.createReply();
		// The handle is written as an abstract interface, so the stream carries either an object
		// reference or a value, depending on what the handle is at runtime.
		Util.writeAbstractObject(_out,_arg_result);
		return _out;
	}

	public OutputStream _invoke(final String opName, final org.omg.CORBA.portable.InputStream _in,
	ResponseHandler handler) throws SystemException {
		try {
			final InputStream in = (InputStream)_in;
			// Switching on length first means most names need a single equals check; for example
			// "findByNumber" is 12 characters long and only that case runs. Lengths 15, 16 and 24
			// each cover two names, so those cases test both.
			switch (opName.length()) {
				case 6: // create
				if (opName.equals("create")) {
					return create(in,handler);
				}
				break;
				case 12: // findByNumber
				if (opName.equals("findByNumber")) {
					return findByNumber(in,handler);
				}
				break;
				case 15: // findAllAccounts, _get_homeHandle
				if (opName.equals("_get_homeHandle")) {
					return _get_homeHandle(in,handler);
				} 
				if (opName.equals("findAllAccounts")) {
					return findAllAccounts(in,handler);
				}
				break;
				case 16: // findByPrimaryKey, _get_EJBMetaData
				if (opName.equals("_get_EJBMetaData")) {
					return _get_EJBMetaData(in,handler);
				}
				if (opName.equals("findByPrimaryKey")) {
					return findByPrimaryKey(in,handler);
				}
				break;
				case 24: // remove__javax_ejb_Handle, remove__java_lang_Object
				if (opName.equals("remove__java_lang_Object")) {
					return remove__java_lang_Object(in,handler);
				}
				if (opName.equals("remove__javax_ejb_Handle")) {
					return remove__javax_ejb_Handle(in,handler);
				}
				break;
				default:
				break;
			}
			// Reached for any name whose length or text matches no case, including a known length
			// with an unknown name.
			throw new BAD_OPERATION();
		}
		catch(SystemException e) {
			// System exceptions such as BAD_OPERATION pass through unchanged so the ORB reports
			// them as they are.
			throw e;
		}
		catch(Throwable e) {
			// Any other throwable, including runtime errors from the target and
			// NoClassDefFoundError from classForName, is wrapped so the client receives a CORBA
			// system exception.
			throw new UnknownException(e);
		}
	}
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that callers do not have to
	 * declare.
	 */
	static Class classForName(String name) {
	        try {
	            return Class.forName(name);
	        } catch (ClassNotFoundException ex) {
	            throw new NoClassDefFoundError(ex.getMessage());
	        }
	    }

	private OutputStream create(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [int, java.lang.String, double]
		final int arg0 = _in.read_long();
		final String arg1 = (String)_in.read_value((stringClass != null)?stringClass:
		(stringClass = classForName("java.lang.String")));
		final double arg2 = _in.read_double();
		final eb.Account _arg_result;
		try {
			_arg_result = target.create(arg0,arg1,arg2);
		}
		catch(javax.ejb.CreateException _ex) {
			// The exception reply writes the repository id string before the exception value, so
			// the client can identify the exception type before it unmarshals the value.
			final String _id = "IDL:javax/ejb/CreateEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out =
			(org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
			_out.write_string(_id);
			_out.write_value(_ex, (createExceptionClass != null)? createExceptionClass:
			(createExceptionClass = classForName("javax.ejb.CreateException")));
			return _out;
		}
		OutputStream _out = _rh.createReply();
		// The created account is sent back as a remote object reference rather than by value.
		Util.writeRemoteObject(_out,_arg_result);
		return _out;
	}

	public void deactivate() {
		// Deactivate the POA servant.
		try {
			// Looks up this servant's id in its POA and deactivates it; the three POA exceptions
			// are swallowed, so deactivating an inactive servant does nothing.
			_poa().deactivate_object(_poa().servant_to_id(this));
		} catch (org.omg.PortableServer.POAPackage.WrongPolicy _ex1) {
		} catch (org.omg.PortableServer.POAPackage.ObjectNotActive _ex2) {
		} catch (org.omg.PortableServer.POAPackage.ServantNotActive _ex3) {
		}
	}

	private OutputStream findAllAccounts(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = []
		final java.util.Enumeration _arg_result;
		try {
			_arg_result = target.findAllAccounts();
		}
		catch(javax.ejb.FinderException _ex) {
			final String _id = "IDL:javax/ejb/FinderEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out =
			(org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
			_out.write_string(_id);
			_out.write_value(_ex, (finderExceptionClass != null)? finderExceptionClass:
			(finderExceptionClass = classForName("javax.ejb.FinderException")));
			return _out;
		}
		org.omg.CORBA_2_3.portable.OutputStream _out =
		(org.omg.CORBA_2_3.portable.OutputStream)_rh.createReply();
		// The enumeration is written by value, so the object the target returns must also be
		// Serializable; otherwise the cast fails and the client gets UnknownException.
		_out.write_value((Serializable)_arg_result,
		(enumerationClass != null)?enumerationClass:
		(enumerationClass = classForName("java.util.Enumeration")));
		return _out;
	}

	private OutputStream findByNumber(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [int]
		final int arg0 = _in.read_long();
		final eb.Account _arg_result;
		try {
			_arg_result = target.findByNumber(arg0);
		}
		catch(javax.ejb.FinderException _ex) {
			final String _id = "IDL:javax/ejb/FinderEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out =
			(org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
			_out.write_string(_id);
			_out.write_value(_ex, (finderExceptionClass != null)? finderExceptionClass:
			(finderExceptionClass = classForName("javax.ejb.FinderException")));
			return _out;
		}
		OutputStream _out = _rh.createReply();
		Util.writeRemoteObject(_out,_arg_result);
		return _out;
	}

	private OutputStream findByPrimaryKey(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [java.lang.Integer]
		final java.lang.Integer arg0 = (java.lang.Integer)_in.read_value((integerClass != null)?integerClass:
		(integerClass = classForName("java.lang.Integer")));
		final eb.Account _arg_result;
		try {
			_arg_result = target.findByPrimaryKey(arg0);
		}
		catch(javax.ejb.FinderException _ex) {
			final String _id = "IDL:javax/ejb/FinderEx:1.0";
			org.omg.CORBA_2_3.portable.OutputStream _out =
			(org.omg.CORBA_2_3.portable.OutputStream)_rh.createExceptionReply();
			_out.write_string(_id);
			_out.write_value(_ex, (finderExceptionClass != null)? finderExceptionClass:
			(finderExceptionClass = classForName("javax.ejb.FinderException")));
			return _out;
		}
		OutputStream _out = _rh.createReply();
		Util.writeRemoteObject(_out,_arg_result);
		return _out;
	}

	public java.rmi.Remote getTarget() {
		return target;
	}

	public org.omg.CORBA.ORB orb() {
		return _orb();
	}

	/**
	 * Binds this servant to the ORB by making the ORB its delegate; only a CORBA 2.3 ORB supports
	 * this, and any other ORB is reported as BAD_PARAM.
	 */
	public void orb(org.omg.CORBA.ORB omgOrb) {
		try {
			((org.omg.CORBA_2_3.ORB)omgOrb).set_delegate(this);
		} catch(ClassCastException _ex) {
			throw new org.omg.CORBA.BAD_PARAM("POA Servant needs an org.omg.CORBA_2_3.ORB");
		}
	}

	private OutputStream remove__java_lang_Object(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [java.lang.Object]
		final java.lang.Object arg0 = Util.readAny(_in);
		try {
			target.remove(arg0);
		}
		catch(javax.ejb.RemoveException _ex) {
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

	private OutputStream remove__javax_ejb_Handle(final InputStream _in,
	ResponseHandler _rh) throws Throwable {
		// in = [javax.ejb.Handle]
		final javax.ejb.Handle arg0 = (javax.ejb.Handle)_in.read_abstract_interface((handleClass != null)?handleClass:
		(handleClass = classForName("javax.ejb.Handle")));
		try {
			target.remove(arg0);
		}
		catch(javax.ejb.RemoveException _ex) {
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
		// Accepts only the home implementation type; any other Remote throws ClassCastException
		// here.
		this.target = (JOnASAccountImpl_408171955Home)target;
	}

	public org.omg.CORBA.Object thisObject() {
		return _this_object();
	}

	/**
	 * Class caches filled by the ternaries at each call site on first use; if two threads race,
	 * both store the result of the same Class.forName lookup.
	 */
	static Class handleClass;
	static Class removeExceptionClass;
	static Class ejbMetaDataClass;
	static Class stringClass;
	static Class createExceptionClass;
	static Class integerClass;
	static Class finderExceptionClass;
	static Class enumerationClass;
}
