-- Waypoints and tracks of the GPS map (WaypointsService, TrackManager)
CREATE TABLE Waypoints (Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Latitude REAL, Longitude REAL);
CREATE TABLE Tracks (Id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT);
CREATE TABLE TrackPoints (Id INTEGER PRIMARY KEY AUTOINCREMENT, TrackId INTEGER, Latitude REAL, Longitude REAL);
