/*
 * Declares eight plain constants, from OAD through BAD, with no fields.
 */
package com.sohu.commonadsdk.tracking.expose;

public  enum Plugin_ExposeAdBoby {
	OAD, 
	PAD,  
	OPEN, 
	MQS, 
	DISPLAY, 
	DOWNLOAD,
	PASSPORT,
	BAD
}
