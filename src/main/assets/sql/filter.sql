select * from Filter where Flight_id = ?
