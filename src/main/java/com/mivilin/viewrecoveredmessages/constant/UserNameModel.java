/*
 * Holds one conversation entry: a name, the last message, a time, a read flag and a file, stored
 * in public fields with getters for most of them.
 */
package com.mivilin.viewrecoveredmessages.constant;

import java.io.File;

public class UserNameModel {
   public String _name;
    public String _lastmsg;
    public String _time;
    public boolean _read;
    public File _file;



    public UserNameModel(String _name, String _lastmsg, String _time, int _read,File _file) {
        this._name = _name;
        this._lastmsg = _lastmsg;
        this._time = _time;
        this._file=_file;
        // The int flag maps 0 to unread and any other value, such as 1 or -1, to read.
        if(_read==0){
            this._read = false;
        }else {
            this._read=true;
        }
    }

    public String get_name() {
        return _name;

    }

    public String get_lastmsg() {
        return _lastmsg;
    }

    public String get_time() {
        return _time;
    }

    public boolean is_read() {
        return _read;
    }
}
